/*
 * Click listener that passes each click on the view it is attached to on to triggerLoadMore of the
 * LoadingListView given at construction.
 */
package com.calbevel.widget.list;

import android.view.View;

class LoadingFooterClickListener implements View.OnClickListener {
	
	final LoadingListView listView;
	
	LoadingFooterClickListener(LoadingListView listView) {
		this.listView = listView;
	}

	@Override
	public void onClick(View v) {
		listView.triggerLoadMore();
	}
}
