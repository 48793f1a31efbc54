/*
 * Runnable that shows the RefreshListView's footer and then calls onRefreshFinished on that view's
 * loaderListener, in that order.
 */
package com.calbevel.widget.list;

class RefreshFinishTask implements Runnable{
	
	final RefreshListView refreshListView;
	
	RefreshFinishTask(RefreshListView refreshListView){
		this.refreshListView = refreshListView;
	}

	@Override
	public void run() {
		refreshListView.showFooter();
		refreshListView.loaderListener.onRefreshFinished();
	}

}
