/*
 * Receives the auth-info request result and, through the fragment's shared handler, posts the UI
 * work 200 ms later. A success posts an update runnable carrying the result, and an error posts a
 * runnable that shows the error view.
 */
package com.calbevel.doctor.home;

import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.AuthInfoResult;

class AuthInfoResponseListener implements ResponseListener {
    final HomeTabConsultFragment fragment;

    AuthInfoResponseListener(HomeTabConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        onAuthInfo((AuthInfoResult) data);
    }

    @Override
    public void onError(int errno, String errmsg) {
        fragment.handler.postDelayed(new AuthInfoErrorRunnable(this), 200L);
    }

    public void onAuthInfo(AuthInfoResult result) {
        fragment.handler.postDelayed(new AuthInfoUpdateRunnable(this, result), 200L);
    }
}
