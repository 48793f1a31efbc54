/*
 * Confirming the dialog sends a request to reject the consult apply for the screen's order id,
 * with the reply going to a response listener that holds this object. Cancelling does nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.RefuseConsultApplyData;
import com.calbevel.widget.popup.ConfirmCallback;

class PersonalRecordRefuseConsultListener implements ConfirmCallback {

    final PersonalRecordActivity activity;

    PersonalRecordRefuseConsultListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        RefuseConsultApplyData data = new RefuseConsultApplyData();
        data.order_id = activity.orderId;
        RequestManager.getInstance().rejectConsultApply(data, new PersonalRecordRefuseConsultResponseListener(this));
    }

    @Override
    public void onCancel() {

    }
}
