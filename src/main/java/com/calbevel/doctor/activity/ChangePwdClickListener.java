/*
 * Click handler that starts the password change submission on the change password screen.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ChangePwdClickListener implements View.OnClickListener {

	final ChangePwdActivity activity;

	ChangePwdClickListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
