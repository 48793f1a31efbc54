/*
 * Click handler that gives a tap the same effect as pressing back on the certify submit head
 * screen.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class CertifySubmitHeadBackListener implements View.OnClickListener {

	final CertifySubmitHeadActivity activity;

	CertifySubmitHeadBackListener(CertifySubmitHeadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.onBackPressed();
	}
}
