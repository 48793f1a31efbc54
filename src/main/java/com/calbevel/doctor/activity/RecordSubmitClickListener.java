/*
 * Click handler that only opens the activity's time picker. It does not call submit.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class RecordSubmitClickListener implements View.OnClickListener {
    final EditDoctorRecordActivity activity;

    RecordSubmitClickListener(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showTimePicker();
    }
}
