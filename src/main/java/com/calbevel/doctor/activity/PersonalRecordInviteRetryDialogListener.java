/*
 * On confirm, sends the same invite request as the first invite dialog, for the screen's account
 * with null middle arguments and a final 1. The reply is routed to the retry response listener.
 * Cancel does nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.InvitePatientData;
import com.calbevel.widget.popup.ConfirmCallback;

class PersonalRecordInviteRetryDialogListener implements ConfirmCallback {

    final PersonalRecordActivity activity;

    PersonalRecordInviteRetryDialogListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        RequestManager.getInstance().invitePatient(new InvitePatientData(activity.account, null, null, 1), new PersonalRecordInviteRetryResponseListener(this));
    }

    @Override
    public void onCancel() {

    }

}
