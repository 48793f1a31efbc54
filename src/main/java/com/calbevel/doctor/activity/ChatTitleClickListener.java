/*
 * Handles clicks on the chat title, choosing a target by chat type. Type 0 opens the peer's
 * account page, type 1 the group info page, type 2 the close-visit dialog; other types do nothing.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.util.Util;

class ChatTitleClickListener implements View.OnClickListener {
	
	final ChatActivity activity;
	
	ChatTitleClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.chatType == 0) { // 单聊—》个人信息页，
			Intent intent = new Intent(activity, AccountInfoActivity.class);
			try {
				// The conversation user name must be a numeric uid; if it is not, the exception is
				// printed and no page opens.
				intent.putExtra("intent.account.uid", Long.parseLong(activity.conversation.getUserName()));
				activity.startActivity(intent);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		} else if (1 == activity.chatType) {
			Intent intent = new Intent(activity, GroupInfoActivity.class);
			// Prefers the app's group id mapped from the chat session id. If there is no mapping
			// it passes the raw session id under a separate key; if both are empty, the page is
			// started with no id.
			String groupId = GroupInfoManager.getInstance().getGroupId(activity.sessionId);
			if (!Util.isEmpty(groupId)) {
				intent.putExtra("intent.group.id", groupId);
			} else if (!Util.isEmpty(activity.sessionId)) {
				intent.putExtra("intent.easemob.group.id", activity.sessionId);
			}
			activity.startActivity(intent);
		} else if (2 == activity.chatType) {
			activity.showCloseVisitDialog();
		}
	}
}
