/*
 * Sends a finished recording as a voice message only when the recorder marks it valid; the length
 * is divided by 1000 and truncated, so 2700 becomes 2.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.popup.RecordingCallback;

class ChatVoiceCallback implements RecordingCallback {

	final ChatActivity activity;

	ChatVoiceCallback(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRecordingFinished(boolean isValid, String path, long length) {
		if (isValid) {
			activity.sendVoice(path, (int) (length / 1000), false);
		}
	}
}
