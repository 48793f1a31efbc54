/*
 * Click wrapper that first switches the loading view back to loading, then forwards the click to
 * the wrapped listener.
 */
package com.calbevel.widget;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LoadingView loadingView;

    final View.OnClickListener listener;

    RetryClickListener(LoadingView loadingView, View.OnClickListener listener) {
        this.loadingView = loadingView;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        loadingView.showLoading();
        listener.onClick(v);
    }
}
