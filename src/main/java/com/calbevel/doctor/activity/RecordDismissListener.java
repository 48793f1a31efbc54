/*
 * When a dialog on the record editor closes, this refreshes the submit state, since the dialog may
 * have changed a field that state depends on.
 */
package com.calbevel.doctor.activity;

import android.content.DialogInterface;

class RecordDismissListener implements DialogInterface.OnDismissListener {
    final EditDoctorRecordActivity activity;

    RecordDismissListener(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.updateSubmitState();
    }
}
