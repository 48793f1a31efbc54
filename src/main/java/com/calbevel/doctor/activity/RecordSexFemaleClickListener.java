/*
 * Sets the record's sex code to 2, then redraws the sex views and refreshes the submit state so
 * the new choice is reflected.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class RecordSexFemaleClickListener implements View.OnClickListener {
    final EditDoctorRecordActivity activity;

    RecordSexFemaleClickListener(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.record.sex = 2;
        this.activity.updateSexViews();
        this.activity.updateSubmitState();
    }
}
