/*
 * Adapter action callback that lets the chat adapter ask its ChatActivity to show the loading
 * popup.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.adapter.ActionCallback;

class AdapterCallbackThree implements ActionCallback {
	
	final ChatActivity activity;
	
	AdapterCallbackThree(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAction() {
		activity.showLoadingPopup();
	}
}
