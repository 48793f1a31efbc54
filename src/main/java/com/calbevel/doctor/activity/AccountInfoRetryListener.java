/*
 * Click handler that retries the account info screen's current request, and does nothing while
 * that request is still null.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class AccountInfoRetryListener implements View.OnClickListener {
	final AccountInfoActivity activity;

	AccountInfoRetryListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.request != null) {
			this.activity.request.retry();
		}
	}
}
