/*
 * Runnable posted to the login handler after the user info is saved; it starts the chat SDK login,
 * the last step of LoginHelper's chain.
 */
package com.calbevel.doctor.startup;

import com.calbevel.image.Logger;

class UserInfoSuccessTask implements Runnable {
    final UserInfoResponseListener listener;

    UserInfoSuccessTask(UserInfoResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Logger.log("LoginHelper", "getUserInfo success");
        listener.helper.loginHx();
    }
}
