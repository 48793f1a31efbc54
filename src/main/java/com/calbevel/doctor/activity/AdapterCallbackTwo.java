/*
 * Index callback from the chat adapter: selecting a message position opens the resend dialog for
 * that index.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.adapter.IndexCallback;

class AdapterCallbackTwo implements IndexCallback {
	
	final ChatActivity activity;
	
	AdapterCallbackTwo(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexSelected(int index) {
		activity.showResendDialog(index);
	}
}
