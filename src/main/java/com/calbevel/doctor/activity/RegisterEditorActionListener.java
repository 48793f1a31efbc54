/*
 * Lets the keyboard's Done action submit registration by calling onRegist with no view. It returns
 * false in every case, so the text view still runs its default handling of the action.
 */
package com.calbevel.doctor.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class RegisterEditorActionListener implements TextView.OnEditorActionListener {

	final RegisterActivity activity;

	RegisterEditorActionListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		switch (actionId) {
		case EditorInfo.IME_ACTION_DONE:
			activity.onRegist(null);
			break;
		}
		return false;
	}
}
