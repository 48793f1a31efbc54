/*
 * Stores the user's collection list on the activity and signals the handler.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetMyCollectionData;

class CollectionResponseListener implements BaseRequest.BaseResponseListener {
	
	final CollectionActivity activity;
	
	CollectionResponseListener(CollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData request, int code, String msg, BaseResponse response) {
		// Success needs code 0 and a response; the data field may still be null when stored.
		if (0 == code && null != response) {
			activity.collectionData = (GetMyCollectionData.MyCollectionListData) response.data;
			// Message 0 means the data is ready, and message 1 means the request failed.
			activity.handler.sendEmptyMessage(0);
		} else {
			activity.handler.sendEmptyMessage(1);
		}
	}
}
