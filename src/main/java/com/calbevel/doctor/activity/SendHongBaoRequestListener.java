/*
 * Turns the send request's reply into a handler message: code 1 on success, or code 2 carrying the
 * server's error text, so the activity handles both outcomes through its handler.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class SendHongBaoRequestListener implements BaseResponseListener {
    
    final SendHongBaoActivity activity;
    
    
    SendHongBaoRequestListener(SendHongBaoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(BaseRequestData request, int errorCode, String error,
            BaseResponse response) {
        // Only errorCode 0 counts as success.
        if (errorCode == 0) {
            activity.handler.sendEmptyMessage(1);
        }
        else {
            activity.handler.sendTextMessage(2, error);
        }
    }
    
}
