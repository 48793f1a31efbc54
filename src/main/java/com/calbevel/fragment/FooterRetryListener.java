/*
 * Handles a click on the footer's retry control by asking the fragment for the next page after the
 * adapter's last item.
 */
package com.calbevel.fragment;

import android.view.View;

class FooterRetryListener implements View.OnClickListener {
    final LoadListFragment fragment;

    FooterRetryListener(LoadListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing is requested once every page is loaded or while the list is not ready to load.
        if (!this.fragment.listView.isAllLoaded() && this.fragment.listView.getReadyToLoad()) {
            this.fragment.loadNextPage(this.fragment.adapter.getItem(this.fragment.adapter.getCount() - 1));
        }

    }
}
