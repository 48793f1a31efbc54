/*
 * Reports the stop-visit reply to the personal record activity's handler: message 14 on success,
 * or message 15 with the error text otherwise.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class VisitCloseResponseListener implements BaseResponseListener {

    final VisitCloseListener outer;

    VisitCloseResponseListener(final VisitCloseListener listener) {
        this.outer = listener;
    }

    @Override
    public void onResponse(BaseRequestData data, int errCode, String errMsg, BaseResponse response) {
        // Error code 201 is counted as success, along with 0.
        if (errCode == 0 || errCode == 201) {
            outer.activity.handler.sendEmptyMessage(14);
        } else {
            outer.activity.handler.sendTextMessage(15, errMsg);
        }
    }
}
