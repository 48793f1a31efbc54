/*
 * Click handler that shares the shown user's info by calling shareUserInfo on the account info
 * activity.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class AccountInfoSecondaryClickListener implements View.OnClickListener {
	final AccountInfoActivity activity;

	AccountInfoSecondaryClickListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.shareUserInfo();
	}
}
