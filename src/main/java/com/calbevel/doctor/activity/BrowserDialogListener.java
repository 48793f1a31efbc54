/*
 * Confirm dialog callback for the browser screen: confirming cancels the collection, while
 * cancelling the dialog does nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.popup.ConfirmCallback;

class BrowserDialogListener implements ConfirmCallback {

	final BrowserActivity activity;

	BrowserDialogListener(BrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.cancelCollection();
	}

	@Override
	public void onCancel() {
	}
}
