/*
 * When the user confirms the dialog, this sends a request to agree to the consult apply for the
 * screen's current order id. The reply goes to a response listener built with this object.
 * Cancelling does nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.AgreeConsultApplyData;
import com.calbevel.widget.popup.ConfirmCallback;

class PersonalRecordAgreeConsultListener implements ConfirmCallback {

    final PersonalRecordActivity activity;

    PersonalRecordAgreeConsultListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        AgreeConsultApplyData data = new AgreeConsultApplyData();
        data.order_id = activity.orderId;
        RequestManager.getInstance().agreeConsultApply(data, new PersonalRecordAgreeConsultResponseListener(this));
    }

    @Override
    public void onCancel() {

    }
}
