/*
 * Handles the joinGroup response started by GroupApplyAcceptDialogListener, reaching the activity
 * and row index through it. Success posts message 4 with the index boxed as an Integer; any
 * nonzero code posts message 5.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class GroupApplyJoinResponseListener implements BaseResponseListener {

	final GroupApplyAcceptDialogListener dialogListener;

	GroupApplyJoinResponseListener(GroupApplyAcceptDialogListener obj) {
		dialogListener = obj;
	}
	@Override
	public void onResponse(BaseRequestData data, int errorcode, String msg, BaseResponse obj) {
		if (errorcode == 0) {
			dialogListener.activity.handler.sendMessage(dialogListener.activity.handler.obtainMessage(4, Integer.valueOf(dialogListener.userIndex)));
		} else {
			dialogListener.activity.handler.sendEmptyMessage(5);
		}

	}

}
