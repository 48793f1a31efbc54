/*
 * Relays the result of a browser action request to the browser handler: error code 0 sends empty
 * message 2, and any other code sends message 3 with the error text.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

/**
 * 回调函数
 */
class BrowserActionResponseListener implements BaseResponseListener {

	// 当前关联的Activity
	final BrowserActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	BrowserActionResponseListener(BrowserActivity activity) {
		owner = activity;
	}

	@Override
	public void onResponse(BaseRequestData requestData, int errCode, String errMsg, BaseResponse response) {

		if (errCode == 0) {
			owner.handler.sendEmptyMessage(2);
		} else {
			owner.handler.sendTextMessage(3, errMsg);
		}

	}

};
