/*
 * Forwards the result of the verification request to the account check activity's handler as
 * message codes.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class CheckAccountVerifyResponseListener implements BaseRequest.BaseResponseListener {
	
	final CheckAccountActivity activity;
	
	CheckAccountVerifyResponseListener(CheckAccountActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onResponse(BaseRequestData data, int code, String msg, BaseResponse response) {
        // Any non-zero code posts message 2 with the server text; only code 0 posts message 1.
        if (code != 0) {
            activity.handler.sendTextMessage(2, msg);
            return;
        }

        activity.handler.sendEmptyMessage(1);
    }
}
