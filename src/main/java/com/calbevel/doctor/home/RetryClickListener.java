/*
 * Handles the loading view's retry tap by calling the fragment's onRefreshFinished, which resends
 * the last request.
 */
package com.calbevel.doctor.home;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final HomeMediaFragment owner;
    RetryClickListener(HomeMediaFragment owner_) {
        owner = owner_;
    }
    @Override
    public void onClick(View v) {
        owner.onRefreshFinished();
    }
}
