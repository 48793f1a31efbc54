/*
 * Click listener that passes each click on the view it is attached to on to triggerLoadMore of the
 * RefreshListView given at construction.
 */
package com.calbevel.widget.list;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final RefreshListView refreshListView;

    RefreshClickListener(RefreshListView refreshListView) {
        this.refreshListView = refreshListView;
    }

    @Override
    public void onClick(View v) {
        refreshListView.triggerLoadMore();
    }
}
