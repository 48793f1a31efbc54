/*
 * Completes a coupon hand-out: both outcomes first dismiss the loading indicator; a failure shows
 * the error text, while success lowers the account's coupon count by the number of selected
 * coupons, shows the hand_out_ok toast and closes the screen.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.net.ResponseListener;

class HandOutCallback implements ResponseListener {

	final SelectCouponActivity activity;

	HandOutCallback(SelectCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int error, String errorMsg) {
		activity.dismissLoading();
		activity.showError(errorMsg);
	}

	@Override
	public void onSuccess(Object data) {
		activity.dismissLoading();
		AccountManager.getInstance().decreaseCoupons(activity.adapter.getSelectedCount());
		activity.showToast(activity.getString(R.string.hand_out_ok));
		activity.finish();
	}

}
