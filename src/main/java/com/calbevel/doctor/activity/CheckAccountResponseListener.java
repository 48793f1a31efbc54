/*
 * Response listener tied to a CheckAccountActivity whose onResponse takes no action for any code,
 * so results passed to it reach neither the activity nor its handler.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class CheckAccountResponseListener implements BaseRequest.BaseResponseListener {
	
	final CheckAccountActivity activity;
	
	CheckAccountResponseListener(CheckAccountActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onResponse(BaseRequestData data, int code, String msg, BaseResponse response) {
    }
}
