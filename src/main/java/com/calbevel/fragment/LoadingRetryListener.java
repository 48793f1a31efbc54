/*
 * Handles a click on the retry control of the full-page loading view by restarting the first-page
 * load through startLoading, which also clears needReload.
 */
package com.calbevel.fragment;

import android.view.View;

class LoadingRetryListener implements View.OnClickListener {
    final LoadListFragment fragment;

    LoadingRetryListener(LoadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.startLoading();
    }
}
