/*
 * Reports the result of the save request to the group-info activity's handler: message 5 when
 * errorcode is 0, message 6 for any other code.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class GroupInfoSaveResponseListener implements BaseResponseListener {

	final GroupInfoActivity	activity;

	GroupInfoSaveResponseListener(GroupInfoActivity context) {
		activity = context;
	}
	@Override
	public void onResponse(BaseRequestData data, int errorcode, String msg, BaseResponse obj) {
		if (errorcode == 0) {
			activity.handler.sendEmptyMessage(5);
		} else {
			activity.handler.sendEmptyMessage(6);
		}

	}

}
