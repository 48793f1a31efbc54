/*
 * Turns the add-coupon network reply into handler messages for the coupon activity: success with
 * data posts message 1 carrying response.data, and anything else posts message 2 with the error
 * text.
 */
package com.calbevel.doctor.activity;

import android.os.Message;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class AddCouponsResponseListener implements BaseResponseListener {

	// 当前关联的Activity
	final AddCouponsActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	AddCouponsResponseListener(AddCouponsActivity activity) {
		owner = activity;
	}

	@Override
	public void onResponse(BaseRequestData arg0, int errCode, String errMsg, BaseResponse response) {

		// A zero error code with null data still counts as failure and sends message 2 with
		// errMsg.
		if (errCode == 0 && response.data != null) {
			Message msg = owner.handler.obtainMessage();
			msg.what = 1;
			msg.obj = response.data;
			owner.handler.sendMessage(msg);
		} else {
			owner.handler.sendTextMessage(2, errMsg);
		}

	}

}
