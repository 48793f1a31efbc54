/*
 * Closes the coupon picker with no enter animation for the screen beneath and anim_from_top_down
 * as this screen's exit.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.R;

class SelectCouponCloseListener implements View.OnClickListener {

	final SelectCouponActivity activity;

	SelectCouponCloseListener(SelectCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(0, R.anim.anim_from_top_down);
	}

}
