/*
 * Click listener for the chat screen's back control; it delegates to the activity's own goBack.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ChatSimpleClickListener implements View.OnClickListener {
	
	final ChatActivity activity;
	
	ChatSimpleClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goBack();
	}
}
