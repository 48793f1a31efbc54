/*
 * Click handler that opens EditTextActivity for the diagnosis, handing it the record's current
 * diagnosis text.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class RecordDiagnosisEditListener implements View.OnClickListener {
    final EditDoctorRecordActivity activity;

    RecordDiagnosisEditListener(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditTextActivity.start(this.activity, 4, 0, this.activity.record.diagnosis);
    }
}
