/*
 * Applies a received auth-info result on the handler's thread: it hides the auth loading view,
 * stores the uid and auth state in the account manager, then refreshes the certification panels.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.net.result.AuthInfoResult;

class AuthInfoUpdateRunnable implements Runnable {
    final AuthInfoResponseListener listener;
    private AuthInfoResult result;

    AuthInfoUpdateRunnable(AuthInfoResponseListener listener, AuthInfoResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        // A null result from the success cast falls back to the error view.
        if (null != result) {
            listener.fragment.authLoadingView.hide();
            AccountManager.getInstance().setAuthState(result.uid, result.auth_state);
            listener.fragment.updateCertifyState();
        } else {
            listener.fragment.authLoadingView.showError();
        }
    }
}
