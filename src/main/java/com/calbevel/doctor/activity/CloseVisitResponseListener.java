/*
 * Translates a stopVisit response into chat-handler messages: 3 for success and 4 carrying the
 * server message.
 */
package com.calbevel.doctor.activity;

import android.os.Message;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class CloseVisitResponseListener implements BaseRequest.BaseResponseListener {
	
	final CloseVisitListener owner;
	
	CloseVisitResponseListener(CloseVisitListener owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(BaseRequestData request, int code, String msg, BaseResponse response) {
		// Code 201 is treated as success just like 0, so both clear the visit and go back.
		if(code == 0 || code == 201) {
			owner.activity.handler.sendEmptyMessage(3);
		} else {
			// obtainMessage reuses a pooled Message bound to this handler, and the text is
			// attached as obj for the failure branch.
			Message m = owner.activity.handler.obtainMessage();
			m.what=4;
			m.obj=msg;
			owner.activity.handler.sendMessage(m);
		}
	}
}
