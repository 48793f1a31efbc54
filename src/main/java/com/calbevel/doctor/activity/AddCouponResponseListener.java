/*
 * Turns the add-coupon server reply into a message for the capture activity's message handler. It
 * sends code 1 with the reply data on success, or code 2 with the error text otherwise.
 */
package com.calbevel.doctor.activity;

import android.os.Message;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class AddCouponResponseListener implements BaseResponseListener {

    final CaptureResultHandler handler;

    AddCouponResponseListener(final CaptureResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(BaseRequestData data, int errCode, String errMsg, BaseResponse response) {
        // Success needs both a zero error code and non-null data; a zero code with no data is
        // reported as a failure.
        if (errCode == 0 && response.data != null) {
            Message msg = handler.activity.messageHandler.obtainMessage();
            msg.what = 1;
            msg.obj = response.data;
            handler.activity.messageHandler.sendMessage(msg);
        } else {
            handler.activity.messageHandler.sendTextMessage(2, errMsg);
        }
    }

}
