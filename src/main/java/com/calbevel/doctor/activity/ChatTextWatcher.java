/*
 * Swaps the chat send button and plus button as text comes and goes. Any text shows send and hides
 * plus; an empty field hides send and shows plus again with the add icon.
 */
package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calbevel.doctor.R;

class ChatTextWatcher implements TextWatcher {

	final ChatActivity activity;

	ChatTextWatcher(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The whole field is read rather than the changed range, so the result always reflects the
		// field's full current content.
		if (activity.inputText.getText().toString().length() > 0) {
			activity.sendButton.setVisibility(View.VISIBLE);
			activity.rightButton.setVisibility(View.GONE);
		} else {
			activity.sendButton.setVisibility(View.GONE);
			activity.rightButton.setVisibility(View.VISIBLE);
			activity.rightButton.setImageResource(R.drawable.add_icon);
		}
	}
}
