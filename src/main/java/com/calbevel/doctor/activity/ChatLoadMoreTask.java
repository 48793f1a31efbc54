/*
 * Loader for older chat messages. It uses the ID of the first message in the adapter as the anchor
 * and reads up to 20 messages from the database, with the single-chat query for chatType 0 and the
 * group query otherwise. It then hands the list to the UI thread.
 */
package com.calbevel.doctor.activity;

import java.util.List;

import com.easemob.chat.EMMessage;

class ChatLoadMoreTask implements Runnable {

	final ChatActivity activity;

	ChatLoadMoreTask(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<EMMessage> messages;
		try {
			if (activity.chatType == 0) {
				messages = activity.conversation.loadMoreMsgFromDB(activity.messageAdapter.getMessage2(0).getMsgId(), 20);
			} else {
				messages = activity.conversation.loadMoreGroupMsgFromDB(activity.messageAdapter.getMessage2(0).getMsgId(), 20);
			}
		} catch (Exception e1) {
			// Any exception, including one from reading the anchor message, takes the failure path
			// and stops loading.
			activity.runOnUiThread(new ChatLoadMoreFailRunnable(this));
			return;
		}
		try {
			// An interrupted pause is ignored, and the result is still posted.
			Thread.sleep(300);
		} catch (InterruptedException e) {
		}
		activity.runOnUiThread(new ChatLoadMoreResultRunnable(this, messages));
	}
}
