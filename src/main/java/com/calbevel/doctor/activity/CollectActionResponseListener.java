/*
 * Turns the result of a collect request into messages on the SelectCollectActivity handler: what 2
 * on success, or what 3 carrying the error text, so the activity reacts on the handler's thread.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class CollectActionResponseListener implements BaseResponseListener {

	final SelectCollectActivity activity;

	CollectActionResponseListener(SelectCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData params, int error, String errorMsg,
			BaseResponse response) {
		if (error == 0) {
			activity.handler.sendEmptyMessage(2);
		} else {
			activity.handler.sendTextMessage(3, errorMsg);
		}
	}

}
