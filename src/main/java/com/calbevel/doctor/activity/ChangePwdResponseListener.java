/*
 * Forwards a change password request's result to the screen's handler. Status 0 posts message 1;
 * any other status posts message 2 carrying the returned message text.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class ChangePwdResponseListener implements BaseResponseListener {

	final ChangePwdActivity activity;

	ChangePwdResponseListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData request, int status, String message, BaseResponse response) {
		if (status == 0) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendTextMessage(2, message);
		}
	}
}
