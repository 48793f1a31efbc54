package com.calbevel.doctor.activity;

import android.view.View;

/**
 * Switches from typing coupon codes to scanning them; the scanner's manual button switches back.
 */
class QrCaptureClickListener implements View.OnClickListener {

	final AddCouponsActivity activity;

	QrCaptureClickListener(AddCouponsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		QCodeCaptureActivity.start(activity);
		activity.finish();
	}
}
