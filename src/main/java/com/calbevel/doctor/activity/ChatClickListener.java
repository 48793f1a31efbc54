/*
 * Click dispatcher for the chat input bar; it switches input modes by comparing the clicked view
 * with the activity's buttons. The emotion and plus buttons each toggle their own panel. Clicking
 * one again returns to keyboard mode 3, clicking it while the other panel is open swaps the panels
 * directly, and otherwise the keyboard is hidden before the panel appears. The left button toggles
 * between mode 1 and keyboard mode 3. The record icon opens the personal record screen for this
 * session, and the send button sends the typed text.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.chat.AnalyticsTracker;

class ChatClickListener implements View.OnClickListener {

	final ChatActivity activity;

	ChatClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// input mode 2: emotion panel, 4: plus panel
		if (v == activity.inputTxtButton) {
			if (activity.inputMode == 2) {
				activity.showKeyboard();
				activity.setInputMode(3);
			} else if (activity.inputMode == 4) {
				activity.plusPager.setVisibility(View.GONE);
				activity.emotionLayout.setVisibility(View.VISIBLE);
				activity.setInputMode(2);
			} else {
				// While the keyboard is up, the list is locked and the panel stays hidden; the
				// layout listener shows it later, once the mode is 2 and the panel is still gone.
				if (activity.keyboardShown) {
					activity.lockListView();
				} else {
					activity.emotionLayout.setVisibility(View.VISIBLE);
				}
				activity.setInputMode(2);
				activity.hideKeyboard();
			}
		} else if (v == activity.leftButton) {
			if (activity.inputMode == 1) {
				activity.showKeyboard();
				activity.setInputMode(3);
			} else {
				activity.hideKeyboard();
				activity.setInputMode(1);
			}
		} else if (v == activity.rightButton) {
			if (activity.inputMode == 4) {
				activity.showKeyboard();
				activity.setInputMode(3);
			} else if (activity.inputMode == 2) {
				activity.plusPager.setVisibility(View.VISIBLE);
				activity.emotionLayout.setVisibility(View.GONE);
				activity.setInputMode(4);
			} else {
				// Same order as for the emotion panel: with the keyboard up, the list is locked
				// and the plus panel is left for the layout listener to show.
				if (activity.keyboardShown) {
					activity.lockListView();
				} else {
					activity.plusPager.setVisibility(View.VISIBLE);
				}
				activity.hideKeyboard();
				activity.setInputMode(4);
			}
		} else if (v == activity.recordIcon) {
			AnalyticsTracker.getInstance().trackEvent(activity, "MonitorMedicalCase");
			Intent view = new Intent(activity, PersonalRecordActivity.class);
			view.putExtra("intent.personal.record.mode", 0);
			view.putExtra("intent.personal.record.easemob.group.id", activity.sessionId);
			view.putExtra("intent.personal.record.from", 1);
			activity.startActivity(view);
		} else if (v == activity.sendButton) {
			// Sending works only in modes 0, 3 and 2; after sending from the emotion panel the
			// mode falls back to 0.
			if (activity.inputMode == 0 || activity.inputMode == 3 || activity.inputMode == 2) {
				// send text
				activity.sendText(activity.inputText.getText().toString());
				if (activity.inputMode == 2) {
					activity.setInputMode(0);
				}
			}
		}
	}
}
