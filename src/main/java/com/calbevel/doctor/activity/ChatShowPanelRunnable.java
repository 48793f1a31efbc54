/*
 * Delayed step from the layout listener that shows the plus panel and unlocks the list after the
 * keyboard has been treated as closed.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.image.Logger;

class ChatShowPanelRunnable implements Runnable {

	final ChatLayoutListener listener;

	ChatShowPanelRunnable(ChatLayoutListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.plusPager.setVisibility(View.VISIBLE);
		listener.activity.unlockListView();
		Logger.debug(listener.activity.tag, "show mEmotion " + listener.activity.listHeight);
	}
}
