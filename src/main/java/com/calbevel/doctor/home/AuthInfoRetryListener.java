/*
 * Retry button handler on the auth loading view; each click reissues the auth-info request through
 * the fragment.
 */
package com.calbevel.doctor.home;

import android.view.View;

class AuthInfoRetryListener implements View.OnClickListener {
    final HomeTabConsultFragment fragment;

    AuthInfoRetryListener(HomeTabConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadAuthInfo();
    }
}
