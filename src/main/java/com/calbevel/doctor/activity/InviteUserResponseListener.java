/*
 * Reports an invite result through the confirming action's activity: status 0 sends message 4, and
 * any other status sends message 5 with the server's text.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class InviteUserResponseListener implements BaseRequest.BaseResponseListener {
    final InviteUserConfirmAction action;

    InviteUserResponseListener(InviteUserConfirmAction action) {
        this.action = action;
    }

    @Override
    public void onResponse(BaseRequestData data, int status, String message, BaseResponse response) {
        if (status == 0) {
            action.activity.handler.sendEmptyMessage(4);
        } else {
            action.activity.handler.sendTextMessage(5, message);
        }
    }
}
