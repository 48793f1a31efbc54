/*
 * Callback for the back-press confirm popup: confirming hands the edits back through returnResult,
 * and cancelling just finishes the activity.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.popup.ConfirmCallback;

class EditTextBackDialogListener implements ConfirmCallback {

	final EditTextBackClickListener clickListener;

	EditTextBackDialogListener(EditTextBackClickListener obj) {
		clickListener = obj;
	}
	@Override
	public void onConfirm() {
		clickListener.activity.returnResult();
	}

	@Override
	public void onCancel() {
		clickListener.activity.finish();
	}

}
