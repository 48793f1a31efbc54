/*
 * Save button handler that hides the soft keyboard first and then calls the activity's
 * returnResult.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.common.util.KeyboardUtils;

class EditTextSaveClickListener implements View.OnClickListener {

	final EditTextActivity activity;

	EditTextSaveClickListener(EditTextActivity context) {
		activity = context;
	}
	@Override
	public void onClick(View v) {
		KeyboardUtils.hideKeyboard(activity);
		activity.returnResult();
	}

}
