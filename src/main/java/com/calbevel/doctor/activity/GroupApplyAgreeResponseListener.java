/*
 * Response listener for an agree request on the group-application list. Success posts message 6
 * carrying the row index boxed as an Integer, so the handler can tell which row was answered; any
 * other code posts message 7.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class GroupApplyAgreeResponseListener implements BaseResponseListener {

	final GroupApplyActivity	activity;
	final int					userIndex;

	GroupApplyAgreeResponseListener(GroupApplyActivity context, int userIndexStr) {
		activity = context;
		userIndex = userIndexStr;
	}
	@Override
	public void onResponse(BaseRequestData data, int errorcode, String msg, BaseResponse obj) {
		if (errorcode == 0) {
			activity.handler.sendMessage(activity.handler.obtainMessage(6, Integer.valueOf(userIndex)));
		} else {
			activity.handler.sendEmptyMessage(7);
		}

	}

}
