/*
 * Once a conversation exists, allows sending and sets the chat title to the group name. Type 0
 * leaves the title alone, type 1 shows the full group name, and other types show it truncated to 8
 * by the shared formatting helper.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.util.Util;

class ChatTitleLoadRunnable implements Runnable {

	final ChatActivity activity;

	ChatTitleLoadRunnable(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.conversation != null) {
			activity.canSend = true;
			if (activity.titleBar != null && activity.chatType != 0) {
				if (activity.chatType != 1) {
					String truncName = Util.getFormateTruncName(GroupInfoManager.getInstance().getGroupName(activity.conversation.getUserName()), 8);
					activity.titleBar.setCenterText(truncName);
				} else {
					activity.titleBar.setCenterText(GroupInfoManager.getInstance().getGroupName(activity.conversation.getUserName()));
				}
			}
		}
	}
}
