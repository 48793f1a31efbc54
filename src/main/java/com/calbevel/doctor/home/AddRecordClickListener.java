/*
 * Opens the record editor with request code 1, passing the fragment's current record and patient
 * uid, so the result comes back through DoctorRecordFragment's onActivityResult.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.doctor.activity.EditDoctorRecordActivity;

class AddRecordClickListener implements View.OnClickListener {
    final DoctorRecordFragment fragment;

    AddRecordClickListener(DoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        EditDoctorRecordActivity.startForResult(this.fragment, 1, this.fragment.record, this.fragment.getToUid());
    }
}
