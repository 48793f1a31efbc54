/*
 * Reports the result of a reject request to the consult application list: message 4 with the row
 * position as its object on success, and message 5 otherwise.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;

class ConsultApplyRefuseResponseListener implements BaseRequest.BaseResponseListener {
    final ConsultApplyRefuseAction refuseAction;

    ConsultApplyRefuseResponseListener(ConsultApplyRefuseAction refuseAction) {
        this.refuseAction = refuseAction;
    }

    @Override
    public void onResponse(BaseRequestData req, int errno, String error, BaseResponse data) {
        // Only errno is checked; unlike the agree reply, the payload is not read.
        if (errno == 0) {
            refuseAction.activity.handler.sendMessage(refuseAction.activity.handler.obtainMessage(
                    4, refuseAction.position));
        } else {
            refuseAction.activity.handler.sendEmptyMessage(5);
        }
    }
}
