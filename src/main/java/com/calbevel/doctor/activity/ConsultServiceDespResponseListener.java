/*
 * Stores the consult description on the service description activity and picks a handler message
 * by service type.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetConsultDescriptionData;

class ConsultServiceDespResponseListener implements BaseRequest.BaseResponseListener {
    final ConsultServiceDespActivity activity;

    ConsultServiceDespResponseListener(ConsultServiceDespActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseRequestData req, int errno, String error, BaseResponse data) {
        if (errno == 0 && data.data != null) {
            activity.description = (GetConsultDescriptionData.ConsultDescriptionData) data.data;
            // Type 1 sends message 1; every other type sends message 2.
            if (activity.description.service_type == 1) {
                activity.handler.sendEmptyMessage(1);
            } else {
                activity.handler.sendEmptyMessage(2);
            }

        } else {
            // Failure also uses message 2, here with the error text attached, so the handler gets
            // the same code in both cases.
            activity.handler.sendTextMessage(2, error);
        }
    }
}
