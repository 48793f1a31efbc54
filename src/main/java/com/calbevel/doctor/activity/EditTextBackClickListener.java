/*
 * Back-button handler for EditTextActivity that compares the edited text with the original text.
 * If they differ, it shows a centered confirm popup asking whether to keep the edits; if they
 * match, it hides the keyboard and finishes.
 */
package com.calbevel.doctor.activity;

import android.view.Gravity;
import android.view.View;

import com.calbevel.common.util.CommonUtils;
import com.calbevel.common.util.KeyboardUtils;
import com.calbevel.widget.popup.ConfirmPopupFactory;

class EditTextBackClickListener implements View.OnClickListener {

	final EditTextActivity activity;

	EditTextBackClickListener(EditTextActivity context) {
		activity = context;
	}
	@Override
	public void onClick(View v) {

		if (!CommonUtils.isEqual(activity.text, activity.editText.getText().toString())) {
			// The popup is built only on the first unsaved back press and reused afterwards.
			if (activity.popup == null) {
				activity.popup = new ConfirmPopupFactory(activity, new EditTextBackDialogListener(this),
						"是否使用已编辑的内容？", "否", "是");
			}

			if (!activity.popup.isShowing()) {
				activity.popup.show(Gravity.CENTER);
			}
		} else {
			KeyboardUtils.hideKeyboard(activity);
			activity.finish();
		}

	}

}
