/*
 * Applies a switch change to the window: on shows the open hint and enables the action button, off
 * shows the closed hint and disables it. The change then goes on to the owner's stateListener, if
 * one is set.
 */
package com.calbevel.widget.popup;

import com.calbevel.doctor.R;
import com.calbevel.widget.OnStateChangedCallback;

class VisitSwitchListener implements OnStateChangedCallback {
	final VisitStatePopupWindow popup;
	final VisitStatePopup owner;
	
	VisitSwitchListener(VisitStatePopupWindow popup, VisitStatePopup owner) {
		this.popup = popup;
		this.owner = owner;
	}
	
	@Override
	public void onStateChanged(boolean enable) {
		if (enable) {
			popup.hintView.setText(R.string.personal_record_open_visit_hint);
			popup.actionButton.setEnabled(true);
		} else {
			popup.hintView.setText(R.string.personal_record_close_visit_hint);
			popup.actionButton.setEnabled(false);
		}
		if (owner.stateListener != null) {
			owner.stateListener.onStateChanged(enable);
		}
	}
}
