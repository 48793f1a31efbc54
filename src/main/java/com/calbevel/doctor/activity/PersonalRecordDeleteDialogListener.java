/*
 * Confirming the dialog starts deleting the patient on the personal record screen. Cancelling
 * leaves everything as it is.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.popup.ConfirmCallback;

class PersonalRecordDeleteDialogListener implements ConfirmCallback {

    final PersonalRecordActivity activity;

    PersonalRecordDeleteDialogListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.deletePatient();
    }

    @Override
    public void onCancel() {

    }
}
