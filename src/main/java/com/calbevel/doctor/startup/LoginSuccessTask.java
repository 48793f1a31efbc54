/*
 * Runnable posted to the login handler after a successful account login; it starts the user-info
 * request, the second step of LoginHelper's chain.
 */
package com.calbevel.doctor.startup;

import com.calbevel.image.Logger;

class LoginSuccessTask implements Runnable {
    final LoginResponseListener listener;

    LoginSuccessTask(LoginResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Logger.log("LoginHelper", "loginAccount success, start getUserInfo");
        listener.loginHelper.requestUserInfo();
    }
}
