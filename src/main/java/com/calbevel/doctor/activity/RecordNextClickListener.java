/*
 * Click handler that opens the record editor's age picker. The clicked view is ignored.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class RecordNextClickListener implements View.OnClickListener {
    final EditDoctorRecordActivity activity;

    RecordNextClickListener(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showAgePicker();
    }
}
