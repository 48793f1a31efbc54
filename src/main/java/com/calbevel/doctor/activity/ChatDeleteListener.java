/*
 * Confirm dialog callback bound to one chat message position: confirming resends the message at
 * that position, while cancelling does nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.popup.ConfirmCallback;

class ChatDeleteListener implements ConfirmCallback {

	final ChatActivity activity;
	final int position;

	ChatDeleteListener(ChatActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onConfirm() {
		activity.resendMessage(position);
	}

	@Override
	public void onCancel() {
	}
}
