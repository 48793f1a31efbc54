/*
 * Forwards a registration request's result to the activity's handler: what 1 on success, or what 2
 * carrying the server message, so the response is handled on the handler's thread.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class RegisterResponseListener implements BaseResponseListener {

	final RegisterActivity activity;

	RegisterResponseListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData params, int result, String msg,
			BaseResponse response) {
		if (result == 0) {
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendTextMessage(2, msg);
		}
	}

}
