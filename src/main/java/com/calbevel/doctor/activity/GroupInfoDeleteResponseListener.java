/*
 * Forwards the result of the member-delete request to the group-info activity's handler: message 7
 * when errorcode is 0, message 8 otherwise. It reaches the activity through the dialog listener
 * that started the request.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class GroupInfoDeleteResponseListener implements BaseResponseListener {

	final GroupInfoDeleteDialogListener	dialogListener;

	GroupInfoDeleteResponseListener(GroupInfoDeleteDialogListener obj) {
		dialogListener = obj;
	}

	@Override
	public void onResponse(BaseRequestData data, int errorcode, String msg, BaseResponse obj) {
		if (errorcode == 0) {
			dialogListener.activity.handler.sendEmptyMessage(7);
		} else {
			dialogListener.activity.handler.sendEmptyMessage(8);
		}

	}

}
