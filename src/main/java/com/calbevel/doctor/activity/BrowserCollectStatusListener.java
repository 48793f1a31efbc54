/*
 * Records whether the current article is in the user's collection: only a successful reply with
 * hasCollected equal to 1 stores the collection id, sets collected and sends message 0.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.IsCollectedRequestData.IsCollectedResponseData;

class BrowserCollectStatusListener implements BaseResponseListener {

	// 当前关联的Activity
	final BrowserActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	BrowserCollectStatusListener(BrowserActivity activity) {
		owner = activity;
	}

	@Override
	public void onResponse(BaseRequestData requestData, int errCode, String errMsg, BaseResponse response) {

		if (errCode == 0 && response != null && response.data != null && ((IsCollectedResponseData) response.data).hasCollected == 1) {
			owner.collectionId = ((IsCollectedResponseData) response.data).collection_id;
			owner.collected = true;
			owner.handler.sendEmptyMessage(0);
		} else {
			owner.collected = false;
			owner.handler.sendEmptyMessage(1);
		}

	}

};
