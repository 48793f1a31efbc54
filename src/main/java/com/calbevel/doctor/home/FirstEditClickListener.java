/*
 * Starts the record editor under request code 1 for the current record and patient uid; clicks are
 * ignored while the add-record overlay is showing.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.doctor.activity.EditDoctorRecordActivity;

class FirstEditClickListener implements View.OnClickListener {
    final DoctorRecordFragment fragment;

    FirstEditClickListener(DoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(this.fragment.emptyRecordView.getVisibility() != View.VISIBLE) {
            EditDoctorRecordActivity.startForResult(this.fragment, 1, this.fragment.record, this.fragment.getToUid());
        }

    }
}
