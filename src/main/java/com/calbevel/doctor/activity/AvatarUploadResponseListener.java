/*
 * Reports the avatar upload result to the account settings handler: error code 0 posts empty
 * message 4, and any other code posts message 5 carrying the error text.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class AvatarUploadResponseListener implements BaseResponseListener {

	// 当前关联的Activity
	final AccountInfoSettingActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	AvatarUploadResponseListener(AccountInfoSettingActivity activity) {
		owner = activity;
	}

	@Override
	public void onResponse(BaseRequestData requestData, int errCode, String errMsg, BaseResponse response) {

		if (errCode == 0) { // errCode 为0，说明请求成功
			owner.handler.sendEmptyMessage(4);
		} else {
			owner.handler.sendTextMessage(5, errMsg);
		}

	}

}
