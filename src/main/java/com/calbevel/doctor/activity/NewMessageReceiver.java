/*
 * Receives new-chat-message broadcasts while the chat screen is open. It loads the full message
 * from the chat SDK by id and lets MsgUtil handle special message types first. Otherwise it
 * refreshes and scrolls the list when the message belongs to the session on screen.
 */
package com.calbevel.doctor.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.calbevel.doctor.util.MsgUtil;
import com.calbevel.image.Logger;

/**
 * 处理接收消息的receiver
 */
class NewMessageReceiver extends BroadcastReceiver {
	
	final ChatActivity activity;
	
	NewMessageReceiver(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.dismissGuidePopup();
		// When the broadcast is delivered in order, aborting it keeps receivers of lower priority
		// from also handling the message.
		abortBroadcast();

		String username = intent.getStringExtra("from");
		String msgid = intent.getStringExtra("msgid");
		// 从SDK中获取完整的消息内容
		EMMessage message = EMChatManager.getInstance().getMessage(msgid);
		Logger.e(activity.tag, "msgid: " + msgid + ", username: " + username + ", msg: " + message);
		// A message id the SDK cannot resolve is dropped after logging.
		if (message == null) return;
		if(message.getChatType() == EMMessage.ChatType.GroupChat){
			// 群聊时，会话对象取消息的to
			username = message.getTo();
		}
		// Messages without the content-type attribute are treated as type 0.
		int contentType = 0;
		try {
			contentType = message.getIntAttribute("msg.content.type");
		} catch (EaseMobException e) {}
		
		// A true result means MsgUtil consumed the message, so the chat list is left untouched.
		if(MsgUtil.handleMessageReceive(message, contentType, username)) {
			return;
		}
		
		// Only messages for the open session refresh the list; other conversations are ignored
		// here.
		if(activity.sessionId != null && username.equals(activity.sessionId)) {
			if(activity.messageAdapter != null) {
				activity.messageAdapter.notifyDataSetChanged();
			}
			activity.scrollToLatest();
		}
	}
}
