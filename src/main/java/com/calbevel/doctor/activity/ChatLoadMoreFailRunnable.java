/*
 * Runs on the UI thread after loading older messages fails: it ends the loading indicator with
 * zero items and turns load-more off.
 */
package com.calbevel.doctor.activity;

class ChatLoadMoreFailRunnable implements Runnable {

	final ChatLoadMoreTask task;

	ChatLoadMoreFailRunnable(ChatLoadMoreTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.activity.listView.finishLoadMore(0);
		task.activity.scrollToBottom = false;
		task.activity.listView.disableLoadMore();
	}
}
