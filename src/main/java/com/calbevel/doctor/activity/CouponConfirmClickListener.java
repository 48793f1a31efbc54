/*
 * Clears every coupon selection in the adapter, then calls updateTotal so the total is computed
 * from the emptied selection.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class CouponConfirmClickListener implements View.OnClickListener {

	final SelectCouponActivity activity;

	CouponConfirmClickListener(SelectCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.adapter.clearSelection();
		activity.updateTotal();
	}

}
