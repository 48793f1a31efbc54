/*
 * Retries the activity's current request when clicked; before any request exists, the click does
 * nothing.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class CouponRetryClickListener implements View.OnClickListener {

	final SelectCouponActivity activity;

	CouponRetryClickListener(SelectCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (activity.request != null) {
			activity.request.retry();
		}
	}

}
