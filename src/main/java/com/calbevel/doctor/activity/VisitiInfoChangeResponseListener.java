/*
 * Maps the stop-visit reply to activity handler messages: 3 for success, or 4 with the error text.
 * It reaches the activity through the confirm listener that created it.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class VisitiInfoChangeResponseListener implements BaseResponseListener {
    
    final VisitiInfoChangeConfirmListener parent;
    
    
    VisitiInfoChangeResponseListener(VisitiInfoChangeConfirmListener parent) {
        this.parent = parent;
    }
    
    @Override
    public void onResponse(BaseRequestData request, int errorCode, String error,
            BaseResponse response) {
        // 201 is treated as success as well
        if (errorCode == 0 || errorCode == 201) {
            parent.activity.handler.sendEmptyMessage(3);
        }
        else {
            // Any code other than 0 or 201, e.g. 500, lands here.
            parent.activity.handler.sendTextMessage(4, error);
        }
    }
    
}
