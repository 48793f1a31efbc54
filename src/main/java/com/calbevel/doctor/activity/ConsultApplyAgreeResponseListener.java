/*
 * Handles the server's reply to an agree request and reports the outcome to the list activity's
 * handler as message 6 or 7.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.ConsultListManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.AgreeConsultApplyData;

class ConsultApplyAgreeResponseListener implements BaseRequest.BaseResponseListener {
    final ConsultApplyAgreeAction agreeAction;

    ConsultApplyAgreeResponseListener(ConsultApplyAgreeAction agreeAction) {
        this.agreeAction = agreeAction;
    }

    @Override
    public void onResponse(BaseRequestData req, int errno, String errmsg, BaseResponse data) {
        // Success needs both errno 0 and a non-null payload; any other reply sends message 7.
        if (errno == 0 && data.data != null) {
            // The group id from the reply is added to the pending consult list before the UI is
            // told. The row position goes with the message as its object.
            ConsultListManager.getInstance().addPending(((AgreeConsultApplyData.ConsultApplyData) data.data).easemob_group_id);
            agreeAction.activity.handler.sendMessage(agreeAction.activity.handler.obtainMessage(6, agreeAction.position));
        } else {
            agreeAction.activity.handler.sendEmptyMessage(7);
        }
    }
}
