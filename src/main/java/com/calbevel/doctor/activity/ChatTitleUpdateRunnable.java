/*
 * Refreshes a chat screen that has a conversation. For chatType 0 the title shows the contact's
 * stored name, falling back to the raw user name when none is known, and the message list is
 * redrawn whenever an adapter exists.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.UserInfoManager;

class ChatTitleUpdateRunnable implements Runnable {

	final ChatActivity activity;

	ChatTitleUpdateRunnable(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.conversation != null) {
			String name = activity.conversation.getUserName();
			if (activity.titleBar != null && activity.chatType == 0) {
				String truncName = UserInfoManager.getInstance().getName(name);
				String showName = truncName != null ? truncName : name;
				activity.titleBar.setCenterText(showName);
			}
			if (activity.messageAdapter != null) {
				activity.messageAdapter.notifyDataSetChanged();
			}
		}
	}
}
