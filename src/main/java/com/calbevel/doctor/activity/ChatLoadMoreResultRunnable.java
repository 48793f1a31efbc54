/*
 * Applies a page of older messages on the UI thread. It refreshes the adapter if any messages
 * arrived, and when fewer than the page size of 20 come back it clears scrollToBottom and disables
 * further loading. For example, 12 messages refresh the list and then stop paging, while exactly
 * 20 leave paging on.
 */
package com.calbevel.doctor.activity;

import java.util.List;

import com.easemob.chat.EMMessage;

class ChatLoadMoreResultRunnable implements Runnable {

	final ChatLoadMoreTask task;
	final List<EMMessage> list;

	ChatLoadMoreResultRunnable(ChatLoadMoreTask task, List<EMMessage> list) {
		this.task = task;
		this.list = list;
	}

	@Override
	public void run() {
		if (list.size() != 0) {
			task.activity.messageAdapter.notifyDataSetChanged();
			if (list.size() != 20)
				task.activity.scrollToBottom = false;
		} else {
			task.activity.scrollToBottom = false;
		}
		task.activity.listView.finishLoadMore(list.size());
		if (!task.activity.scrollToBottom) {
			task.activity.listView.disableLoadMore();
		}
	}
}
