/*
 * Keeps the coupon field formatted and its buttons in sync: the delete button shows for any text,
 * the add button enables only at exactly 14 characters, spaces included, and each edit is
 * regrouped.
 */
package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.calbevel.widget.util.CardNumberUtils;

class CouponCodeTextWatcher implements TextWatcher {

	final AddCouponsActivity owner;

	CouponCodeTextWatcher(AddCouponsActivity activity) {
		owner = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

		owner.deleteButton.setVisibility(owner.couponInput.getText().length() > 0 ? View.VISIBLE : View.GONE);
		owner.addButton.setEnabled(owner.couponInput.getText().length() == 14);

	}

	@Override
	public void afterTextChanged(Editable s) {

		StringBuilder builder = new StringBuilder(s.toString());

		// 首先处理删除两个空格的情况
		if (builder.toString().endsWith("  ")) {
			builder.replace(builder.length() - 2, builder.length(), " ");
			s.replace(0, s.length(), builder);
		}

		if (!CardNumberUtils.isGroupedFormat(builder)) {
			CardNumberUtils.groupDigits(builder);
			s.replace(0, s.length(), builder);
		}

	}

}
