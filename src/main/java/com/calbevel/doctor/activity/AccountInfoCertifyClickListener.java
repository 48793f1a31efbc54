/*
 * Click handler that opens the certification submit screen from the account info screen through
 * CertifySubmitActivity.start.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class AccountInfoCertifyClickListener implements View.OnClickListener {
	final AccountInfoActivity activity;

	AccountInfoCertifyClickListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CertifySubmitActivity.start(this.activity);
	}
}
