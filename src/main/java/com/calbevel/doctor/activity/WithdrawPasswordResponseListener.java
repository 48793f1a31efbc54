/*
 * Receives the withdrawal confirmation reply and reaches the password screen through the click
 * listener that sent the request. Success with data stores the payment time and sends message 1;
 * any other outcome sends message 2 with the server message.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.ConfirmWithdrawalData.WithdrawalData;

class WithdrawPasswordResponseListener implements BaseResponseListener {
	final WithdrawPasswordClickListener clickListener;

	WithdrawPasswordResponseListener(WithdrawPasswordClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onResponse(BaseRequestData requestData, int status, String message, BaseResponse response) {
		if (status == 0 && response.data != null) {
			this.clickListener.activity.withdrawTime = ((WithdrawalData) response.data).payment_time;
			this.clickListener.activity.handler.sendEmptyMessage(1);
		} else {
			this.clickListener.activity.handler.sendTextMessage(2, message);
		}
	}
}
