/*
 * Opens the fragment's current record and target uid in EditDoctorRecordActivity with request code
 * 1. Clicks do nothing while the empty-record view is visible.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.doctor.activity.EditDoctorRecordActivity;

class EditRecordClickListener implements View.OnClickListener {
    final DoctorRecordFragment fragment;

    EditRecordClickListener(DoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        if (this.fragment.emptyRecordView.getVisibility() != View.VISIBLE) {
            EditDoctorRecordActivity.startForResult(this.fragment, 1, this.fragment.record, this.fragment.getToUid());
        }
    }
}
