/*
 * Confirmation callback for rejecting one consult application. On confirm it sends a reject
 * request with the stored order id. Its response listener reads the activity and row position held
 * here.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.RefuseConsultApplyData;
import com.calbevel.widget.popup.ConfirmCallback;

class ConsultApplyRefuseAction implements ConfirmCallback {
    final ConsultApplyListActivity activity;
    final String orderId;
    final int position;

    ConsultApplyRefuseAction(ConsultApplyListActivity activity, String orderId, int position) {
        this.activity = activity;
        this.orderId = orderId;
        this.position = position;
    }

    @Override
    public void onConfirm() {
        RefuseConsultApplyData applyData = new RefuseConsultApplyData();
        applyData.order_id = orderId;
        RequestManager.getInstance().rejectConsultApply(applyData, new ConsultApplyRefuseResponseListener(this));
    }

    /**
     * Cancelling sends nothing.
     */
    @Override
    public void onCancel() {

    }
}
