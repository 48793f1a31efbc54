/*
 * Moves each invite request's result onto the UI thread through runOnUiThread. Only the error code
 * is kept; the request data, message and response body are dropped.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class GroupInviteResponseDispatcher implements BaseResponseListener {

	final GroupInviteActivity activity;
	
	GroupInviteResponseDispatcher(GroupInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData data, int error, String msg, BaseResponse response) {
		activity.runOnUiThread(new GroupInviteResponseRunnable(this, error));
	}

}
