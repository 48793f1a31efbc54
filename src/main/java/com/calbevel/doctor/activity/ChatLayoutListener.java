/*
 * On each layout pass of the chat screen, keeps the emotion and plus panels in step with the input
 * mode and detects the soft keyboard from height changes. In mode 2 or 4 the keyboard is treated
 * as gone, and the matching panel is shown after 200 ms if it is hidden. In other modes any
 * visible panel is hidden after 200 ms. Keyboard detection compares the container height with a
 * baseline taken on the first pass outside the panel modes.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.calbevel.image.Logger;

class ChatLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ChatActivity activity;

	ChatLayoutListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		activity.listHeight = activity.listContainer.getHeight();
		// input mode 2: emotion panel, 4: plus panel
		if (activity.inputMode == 2) {
			activity.keyboardShown = false;
			if (activity.emotionLayout.getVisibility() == View.VISIBLE) {
				activity.listView.setSelection(activity.listView.getCount() - 1);
			} else if (activity.emotionLayout.getVisibility() == View.GONE) {
				Logger.debug(activity.tag, "show mEmotion");
				// The delay lets the closing keyboard finish resizing the layout before the panel
				// is added.
				activity.container.postDelayed(new ChatShowEmotionRunnable(this), 200);
			}
		} else if (activity.inputMode == 4) {
			activity.keyboardShown = false;
			if (activity.plusPager.getVisibility() == View.VISIBLE) {
				activity.listView.setSelection(activity.listView.getCount() - 1);
			} else if (activity.plusPager.getVisibility() == View.GONE) {
				Logger.debug(activity.tag, "show mEmotion");
				activity.container.postDelayed(new ChatShowPanelRunnable(this), 200);
			}
		} else {
			if (activity.emotionLayout.getVisibility() == View.VISIBLE) {
				activity.container.postDelayed(new ChatHideEmotionRunnable(this), 200);
			}
			if (activity.plusPager.getVisibility() == View.VISIBLE) {
				activity.container.postDelayed(new ChatHidePanelRunnable(this), 200);
			}
			// Baseline: while pendingHeight is still 0, the current height is taken as the
			// keyboard-closed height.
			if (activity.pendingHeight == 0) {
				activity.pendingHeight = activity.container.getHeight();
			} else if (activity.container.getHeight() < activity.pendingHeight) {
				if (!activity.keyboardShown) {
					activity.keyboardShown = true;
					Logger.debug(activity.tag, "show keyboard " + activity.listHeight);
				}
				activity.listView.setSelection(activity.listView.getCount() - 1);
			} else if (activity.container.getHeight() == activity.pendingHeight) {
				if (activity.keyboardShown) {
					if (activity.inputMode != 1) {
						activity.setInputMode(0);
					}
					activity.keyboardShown = false;
					Logger.debug(activity.tag, "hide keyboard");
				}
			}
		}
	}
}
