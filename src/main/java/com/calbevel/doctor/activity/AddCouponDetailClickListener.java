/*
 * Click listener bound to the coupon detail activity; its onClick body is empty, so taps on views
 * using it have no effect.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class AddCouponDetailClickListener implements View.OnClickListener {

	// 当前关联的Activity
	final AddCouponDetailActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	AddCouponDetailClickListener(AddCouponDetailActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
	}

}
