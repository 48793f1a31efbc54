/*
 * Delayed step from the layout listener that shows the emotion panel and unlocks the list after
 * the keyboard has been treated as closed.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.image.Logger;

class ChatShowEmotionRunnable implements Runnable {

	final ChatLayoutListener listener;

	ChatShowEmotionRunnable(ChatLayoutListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.emotionLayout.setVisibility(View.VISIBLE);
		listener.activity.unlockListView();
		Logger.debug(listener.activity.tag, "show mEmotion " + listener.activity.listHeight);
	}
}
