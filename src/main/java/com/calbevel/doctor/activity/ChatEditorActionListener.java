/*
 * Sends the typed text when the keyboard's send action fires; other actions are ignored. Returning
 * false leaves the event unconsumed, so the system's default handling still runs.
 */
package com.calbevel.doctor.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ChatEditorActionListener implements TextView.OnEditorActionListener {

	final ChatActivity activity;

	ChatEditorActionListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_SEND:
			activity.sendText(activity.inputText.getText().toString());
			break;
		}
		return false;
	}
}
