package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.doctor.activity.EditDoctorRecordActivity;

class EditRecordOnClickListener implements View.OnClickListener {
    final DoctorRecordFragment fragment;

    EditRecordOnClickListener(DoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        // The click is ignored while the empty-record view is VISIBLE. Otherwise the current
        // record is opened for editing.
        if (this.fragment.emptyRecordView.getVisibility() != View.VISIBLE) {
            EditDoctorRecordActivity.startForResult(this.fragment, 1, this.fragment.record, this.fragment.getToUid());
        }
    }
}
