/*
 * Enables the register button only while the user name is non-empty and the password has at least
 * six characters, checking both fields after every change.
 */
package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

class RegisterTextWatcher implements TextWatcher {

	final RegisterActivity activity;

	RegisterTextWatcher(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {

	}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		// Both fields are read from the activity rather than from s, so one watcher can serve both
		// edit texts; a name "a" with a five-character password leaves the button disabled.
		if (activity.userNameEdit.getText().toString().length() > 0
				&& activity.passwordEdit.getText().toString().length() >= 6) {
			activity.registerBtn.setEnabled(true);
		} else {
			activity.registerBtn.setEnabled(false);
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
