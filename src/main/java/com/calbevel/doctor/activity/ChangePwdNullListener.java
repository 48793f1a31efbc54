/*
 * Response listener that ignores every request, status, message and response it receives.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class ChangePwdNullListener implements BaseResponseListener {

	final ChangePwdActivity activity;

	ChangePwdNullListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData request, int status, String message, BaseResponse response) {
	}
}
