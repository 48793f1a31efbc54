/*
 * Click handler that opens the record editor's photo menu. The clicked view is not used.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class RecordClickListener implements View.OnClickListener {
    final EditDoctorRecordActivity activity;

    RecordClickListener(EditDoctorRecordActivity editDoctorRecordActivity) {
        this.activity = editDoctorRecordActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showPhotoMenu();
    }
}
