/*
 * Click handler that opens EditTextActivity for the record description, handing it the record's
 * current desp text.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class RecordDescEditListener implements View.OnClickListener {
    final EditDoctorRecordActivity activity;

    RecordDescEditListener(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditTextActivity.start(this.activity, 5, 1, this.activity.record.desp);
    }
}
