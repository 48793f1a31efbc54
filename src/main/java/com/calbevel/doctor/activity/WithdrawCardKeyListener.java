/*
 * Restricts the card number field to digits and spaces, so grouped numbers fit, while reporting a
 * number input type.
 */
package com.calbevel.doctor.activity;

import android.text.InputType;
import android.text.method.NumberKeyListener;

class WithdrawCardKeyListener extends NumberKeyListener {
	final WithdrawCardActivity activity;

	WithdrawCardKeyListener(WithdrawCardActivity activity) {
		this.activity = activity;
	}

	@Override
	protected char[] getAcceptedChars() {
		return "0 123456789".toCharArray();
	}

	@Override
	public int getInputType() {
		return InputType.TYPE_CLASS_NUMBER;
	}
}
