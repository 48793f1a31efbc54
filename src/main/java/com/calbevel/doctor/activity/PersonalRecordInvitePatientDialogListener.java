/*
 * On confirm, sends an invite for the screen's account, with both middle arguments null and a
 * final argument of 1. The result goes to a response listener that holds this object. Cancel does
 * nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.InvitePatientData;
import com.calbevel.widget.popup.ConfirmCallback;

class PersonalRecordInvitePatientDialogListener implements ConfirmCallback {

    final PersonalRecordActivity activity;

    PersonalRecordInvitePatientDialogListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        RequestManager.getInstance().invitePatient(new InvitePatientData(activity.account, null, null, 1), new PersonalRecordInviteResponseListener(this));
    }

    @Override
    public void onCancel() {

    }

}
