/*
 * Click handler that closes the account detail screen by finishing its activity.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class AccountDetailFinishListener implements View.OnClickListener {

	final AccountDetailActivity activity;

	AccountDetailFinishListener(AccountDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
