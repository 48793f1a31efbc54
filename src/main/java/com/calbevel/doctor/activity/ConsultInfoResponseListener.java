/*
 * Stores the consult service description from the server on the info activity and signals message
 * 1. On failure it sends message 2 with the error text.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetConsultDescriptionData;

class ConsultInfoResponseListener implements BaseRequest.BaseResponseListener {
    final ConsultInfoActivity activity;

    ConsultInfoResponseListener(ConsultInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseRequestData req, int errno, String error, BaseResponse data) {
        if (errno == 0 && data.data != null) {
            // The description is assigned before message 1 is sent, so the handler can read it.
            activity.description = (GetConsultDescriptionData.ConsultDescriptionData) data.data;
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendTextMessage(2, error);
        }
    }
}
