/*
 * Sends the user to the login screen after the logout, reaching the change password activity
 * through the logout callback's listener.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;

class ChangePwdLoginRedirect implements Runnable {

	final ChangePwdLogoutCallback callback;

	ChangePwdLoginRedirect(ChangePwdLogoutCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		Intent login = new Intent(callback.listener.activity, LoginActivity.class);
		// NEW_TASK together with CLEAR_TASK empties the current task, so login becomes the only
		// screen and back cannot return to the logged-out pages.
		login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		callback.listener.activity.startActivity(login);
		callback.listener.activity.finish();
	}
}
