/*
 * Reports the start-visit reply to the personal record screen's handler as a text message: 6 with
 * the returned group id on success, or 7 with the error message otherwise.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.ChangeVisitData;

class PersonalRecordOpenVisitResponseListener implements BaseRequest.BaseResponseListener {

    final PersonalRecordOpenVisitListener dialogListener;

    PersonalRecordOpenVisitResponseListener(PersonalRecordOpenVisitListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onResponse(BaseRequestData requestData, int responseCode, String errorMessage, BaseResponse response) {
        // codes 0 and 201 both count as success
        if (response == null || response.data == null || (responseCode != 0 && responseCode != 201)) {
            // Failure also covers a null response or null data even with an accepted code, because
            // the data must be cast and read.
            dialogListener.activity.handler.sendTextMessage(7, errorMessage);
        } else {
            dialogListener.activity.handler.sendTextMessage(6, ((ChangeVisitData.VisitData) response.data).easemob_group_id);
        }
    }
}
