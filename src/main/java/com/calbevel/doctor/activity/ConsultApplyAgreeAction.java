/*
 * Confirmation callback for accepting one consult application. On confirm it sends an agree
 * request with the stored order id. The response listener it creates reads the activity and list
 * position kept here.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.AgreeConsultApplyData;
import com.calbevel.widget.popup.ConfirmCallback;

class ConsultApplyAgreeAction implements ConfirmCallback {
    final ConsultApplyListActivity activity;
    final String orderId;
    final int position;

    ConsultApplyAgreeAction(ConsultApplyListActivity activity, String orderId, int position) {
        this.activity = activity;
        this.orderId = orderId;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        AgreeConsultApplyData requestData = new AgreeConsultApplyData();
        requestData.order_id = this.orderId;
        RequestManager.getInstance().agreeConsultApply(requestData, new ConsultApplyAgreeResponseListener(this));
    }

    /**
     * Cancelling does nothing, and no request is sent.
     */
    @Override
    public void onCancel() {

    }
}
