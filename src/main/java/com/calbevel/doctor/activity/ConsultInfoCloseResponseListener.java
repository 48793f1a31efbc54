/*
 * Reports the result of a close-consultation request to the info activity: message 5 on success,
 * or message 6 with the server's error text otherwise.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class ConsultInfoCloseResponseListener implements BaseRequest.BaseResponseListener {
    final ConsultInfoCloseRunnable closeRunnable;

    ConsultInfoCloseResponseListener(ConsultInfoCloseRunnable closeRunnable) {
        this.closeRunnable = closeRunnable;
    }

    @Override
    public void onResponse(BaseRequestData req, int errno, String error, BaseResponse data) {
        if (errno == 0) {
            // The activity is reached through the runnable and then its action.
            closeRunnable.closeAction.activity.handler.sendEmptyMessage(5);
        } else {
            closeRunnable.closeAction.activity.handler.sendTextMessage(6, error);
        }
    }
}
