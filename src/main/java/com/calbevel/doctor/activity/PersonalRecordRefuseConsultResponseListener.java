/*
 * Passes the result of the reject request to the personal record screen's handler: message 10 for
 * response code 0, message 11 for any other code. Unlike the agree reply, the response body is
 * never read here, so a null body does not matter.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class PersonalRecordRefuseConsultResponseListener implements BaseRequest.BaseResponseListener {

    final PersonalRecordRefuseConsultListener dialogListener;

    PersonalRecordRefuseConsultResponseListener(PersonalRecordRefuseConsultListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onResponse(BaseRequestData requestData, int responseCode, String errorMessage, BaseResponse response) {
        if (responseCode == 0) {
            dialogListener.activity.handler.sendEmptyMessage(10);
        } else {
            dialogListener.activity.handler.sendEmptyMessage(11);
        }
    }
}
