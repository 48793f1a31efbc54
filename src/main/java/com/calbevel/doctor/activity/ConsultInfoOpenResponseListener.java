/*
 * Reports the result of an open-consultation request to the info activity: message 3 on success,
 * or message 4 with the server's error text otherwise.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class ConsultInfoOpenResponseListener implements BaseRequest.BaseResponseListener {
    final ConsultInfoOpenRunnable openRunnable;

    ConsultInfoOpenResponseListener(ConsultInfoOpenRunnable openRunnable) {
        this.openRunnable = openRunnable;
    }

    @Override
    public void onResponse(BaseRequestData req, int errno, String error, BaseResponse data) {
        // Only errno decides the outcome; the payload is not read.
        if (errno == 0) {
            openRunnable.openAction.activity.handler.sendEmptyMessage(3);
        } else {
            openRunnable.openAction.activity.handler.sendTextMessage(4, error);
        }
    }
}
