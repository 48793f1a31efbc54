/*
 * Click handler that opens the account info screen's more menu by calling showMoreMenu on the
 * activity.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class AccountInfoPrimaryClickListener implements View.OnClickListener {
	final AccountInfoActivity activity;

	AccountInfoPrimaryClickListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.showMoreMenu();
	}
}
