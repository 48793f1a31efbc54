/*
 * Delayed step posted by the layout listener after input leaves plus mode. It hides the plus
 * panel, unlocks the list and scrolls to the last message.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.image.Logger;

class ChatHidePanelRunnable implements Runnable {

	final ChatLayoutListener listener;

	ChatHidePanelRunnable(ChatLayoutListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.plusPager.setVisibility(View.GONE);
		listener.activity.unlockListView();
		listener.activity.listView.setSelection(listener.activity.listView.getCount() - 1);
		Logger.debug(listener.activity.tag, "should hide mEmotion " + listener.activity.listHeight);
	}
}
