/*
 * Clear button handler for the coupon screen; a tap empties the coupon input, which also fires its
 * text watchers.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ClearCouponInputClickListener implements View.OnClickListener {

	// 当前关联的Activity
	final AddCouponsActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	ClearCouponInputClickListener(AddCouponsActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		// 清空输入框
		owner.couponInput.setText("");
	}

}
