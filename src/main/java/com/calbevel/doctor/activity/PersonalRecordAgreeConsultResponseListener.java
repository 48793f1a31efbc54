/*
 * Receives the reply to the agree-consult request and reports it to the personal record screen
 * through its handler: message 12 on success, 13 otherwise.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.ConsultListManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.AgreeConsultApplyData;

class PersonalRecordAgreeConsultResponseListener implements BaseRequest.BaseResponseListener {

    final PersonalRecordAgreeConsultListener dialogListener;

    PersonalRecordAgreeConsultResponseListener(PersonalRecordAgreeConsultListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onResponse(BaseRequestData requestData, int responseCode, String errorMessage, BaseResponse response) {
        // Success needs code 0 plus a non-null response and data, because the data is cast and
        // read. Only then is the returned group id added to the pending consults.
        if (responseCode == 0 && response != null && response.data != null) {
            ConsultListManager.getInstance().addPending(((AgreeConsultApplyData.ConsultApplyData) response.data).easemob_group_id);
            dialogListener.activity.handler.sendEmptyMessage(12);
        } else {
            dialogListener.activity.handler.sendEmptyMessage(13);
        }
    }
}
