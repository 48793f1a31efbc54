/*
 * Takes the reply to the retried invite and hands only its response code to a runnable run on the
 * UI thread, where the views are touched. The error message and body are not used.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class PersonalRecordInviteRetryResponseListener implements BaseRequest.BaseResponseListener {

    final PersonalRecordInviteRetryDialogListener dialogListener;

    PersonalRecordInviteRetryResponseListener(PersonalRecordInviteRetryDialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onResponse(BaseRequestData requestData, int responseCode, String errorMessage, BaseResponse response) {
        dialogListener.activity.runOnUiThread(new PersonalRecordInviteRetryResultRunnable(this, responseCode));
    }
}
