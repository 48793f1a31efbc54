/*
 * Reports a hand-out request's result to the coupon activity's handler as what 4 on success or
 * what 5 carrying the error text, so it is handled on the handler's thread.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class HandOutResponseListener implements BaseResponseListener {

	final SelectCouponActivity activity;

	HandOutResponseListener(SelectCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData params, int result, String errMsg,
			BaseResponse response) {
		if (result == 0) {
			activity.handler.sendEmptyMessage(4);
		} else {
			activity.handler.sendTextMessage(5, errMsg);
		}
	}

}
