/*
 * Receives the collection list for SelectCollectActivity: a zero result with a response stores the
 * data and posts what 0, and any error or null response posts what 1.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetSelectCollectionData;

class CollectListResponseListener implements BaseResponseListener {

	final SelectCollectActivity activity;

	CollectListResponseListener(SelectCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData params, int result, String errMsg,
			BaseResponse response) {
		if (result == 0 && response != null) {
			// The data is stored before the message is sent, so the handler already sees it when
			// what 0 arrives.
			activity.collectionData = (GetSelectCollectionData.SelectCollectionData) response.data;
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}

}
