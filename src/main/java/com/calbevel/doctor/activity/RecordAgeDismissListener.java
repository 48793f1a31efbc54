/*
 * When the age picker closes, the age held in the age view's tag is copied into the record and the
 * submit state is refreshed. If the tag is missing or not an Integer, neither happens.
 */
package com.calbevel.doctor.activity;

import android.content.DialogInterface;

class RecordAgeDismissListener implements DialogInterface.OnDismissListener {
    final EditDoctorRecordActivity activity;

    RecordAgeDismissListener(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (this.activity.ageView.getTag() instanceof Integer) {
            this.activity.record.age = ((Integer) this.activity.ageView.getTag()).intValue();
            this.activity.updateSubmitState();
        }
    }
}
