/*
 * When the chat list reports that its loading has completed, starts a background sync of the chat.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.list.LoadingCompleteListener;

class ChatRefreshListener implements LoadingCompleteListener {

	final ChatActivity activity;

	ChatRefreshListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadingComplete() {
		activity.syncInBackground();
	}
}
