/*
 * Chooses the coupon screen's main action from the activity's type: types 1 and 2 call
 * sendHongbao, type 3 calls handOut, and any other value confirms the selection.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class CouponActionClickListener implements View.OnClickListener {

	final SelectCouponActivity activity;

	CouponActionClickListener(SelectCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		if (1 == activity.type || 2 == activity.type) {
			activity.sendHongbao();
		} else if (3 == activity.type) {
			// 送出优惠券
			activity.handOut();
		} else {
			activity.confirmSelection();
		}

	}

}
