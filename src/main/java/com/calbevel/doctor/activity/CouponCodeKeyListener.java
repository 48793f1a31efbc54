/*
 * Restricts coupon input to ASCII digits, upper- and lower-case letters and the space character,
 * and reports a plain text input type to the keyboard.
 */
package com.calbevel.doctor.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class CouponCodeKeyListener extends NumberKeyListener {

	// 当前关联的Activity
	final AddCouponsActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	CouponCodeKeyListener(AddCouponsActivity activity) {
		owner = activity;
	}

	@Override
	protected char[] getAcceptedChars() {
		return "0123456789qwertyuiopasdfghjklzxcvbnmQWERTYUIOPASDFGHJKLZXCVBNM ".toCharArray();
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_TEXT;
	}

}
