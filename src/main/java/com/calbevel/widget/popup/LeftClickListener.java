/*
 * Cancel handler for the confirm popup's left button.
 */
package com.calbevel.widget.popup;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
	final ConfirmPopup parent;
	final ConfirmCallback callback;

	LeftClickListener(ConfirmPopup confirmpopup, ConfirmCallback callback) {
		parent = confirmpopup;
		this.callback = callback;
	}

	/**
	 * The callback is told first, then the popup closes; a null callback would throw here.
	 */
	public void onClick(View v) {
		callback.onCancel();
		parent.dismiss();
	}
}
