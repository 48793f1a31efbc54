/*
 * Starts adding a coupon through QCodeCaptureActivity when the saved coupon option is 0, or
 * through AddCouponsActivity otherwise; needRefresh is set on both paths.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.chat.Preferences;

class QCodeClickListener implements View.OnClickListener {

	final SelectCouponActivity activity;

	QCodeClickListener(SelectCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (Preferences.getInstance().getCouponOption() == 0) {
			QCodeCaptureActivity.start(activity);
		} else {
			activity.startActivity(new Intent(activity,
					AddCouponsActivity.class));
		}
		activity.needRefresh = true;
	}

}
