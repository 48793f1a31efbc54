/*
 * Runnable that first shows the RefreshListView's footer and then calls onRefreshFinished on that
 * view's loaderListener.
 */
package com.calbevel.widget.list;

class RefreshFinishTaskCopy implements Runnable{
	
	final RefreshListView refreshListView;
	
	RefreshFinishTaskCopy(RefreshListView refreshListView){
		this.refreshListView = refreshListView;
	}

	@Override
	public void run() {
		refreshListView.showFooter();
		refreshListView.loaderListener.onRefreshFinished();
	}

}
