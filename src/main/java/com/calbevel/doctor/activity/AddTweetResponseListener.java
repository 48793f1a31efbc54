/*
 * Relays the tweet-lookup reply, started from a scanned code, to the capture activity's message
 * handler. It sends message 3 with the reply data on success, or empty message 4 otherwise.
 */
package com.calbevel.doctor.activity;

import android.os.Message;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class AddTweetResponseListener implements BaseResponseListener {

    final CaptureResultHandler handler;

    AddTweetResponseListener(final CaptureResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(BaseRequestData data, int errCode, String errMsg, BaseResponse response) {
        // A null response or null data counts as failure, as does any non-zero error code.
        if (errCode == 0 && response != null && response.data != null) {
            // 抓到微帖信息
            Message.obtain(handler.activity.messageHandler, 3, response.data)
                    .sendToTarget();
        } else {
            handler.activity.messageHandler.sendEmptyMessage(4);
        }
    }
}
