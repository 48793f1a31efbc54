/*
 * Handles the emotion pager. Its delete key removes input the way a hardware backspace would, and
 * a picked emotion is parsed into a styled span and inserted at the cursor.
 */
package com.calbevel.doctor.activity;

import android.text.SpannableString;
import android.view.KeyEvent;

import com.calbevel.image.Logger;
import com.calbevel.widget.pager.EmotionPageListener;
import com.calbevel.widget.text.EmotionParser;

class ChatEmotionListener implements EmotionPageListener {

	final ChatActivity activity;

	ChatEmotionListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDeleteClick() {
		int action = KeyEvent.ACTION_DOWN;
		int code = KeyEvent.KEYCODE_DEL;
		KeyEvent event = new KeyEvent(action, code);
		// A synthetic DEL key-down is fed to the input field, so deletion follows the field's own
		// backspace rules.
		activity.inputText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
	}

	@Override
	public void onEmotionSelected(String s) {
		Logger.info("Emotion", "emo=" + s);
		int curocr = activity.inputText.getSelectionStart();
		SpannableString span = EmotionParser.parse(activity, s);
		// Inserting at the selection start puts the emotion before any selected text instead of
		// replacing it.
		activity.inputText.getText().insert(curocr, span);
	}
}
