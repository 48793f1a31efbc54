/*
 * Opens the record editor (request code 1) with the current record and patient uid, ignoring
 * clicks while the fragment's add-record overlay is visible.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.doctor.activity.EditDoctorRecordActivity;

class FirstDiagnoseClickListener implements View.OnClickListener {
    final DoctorRecordFragment fragment;

    FirstDiagnoseClickListener(DoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(this.fragment.emptyRecordView.getVisibility() != View.VISIBLE) {
            EditDoctorRecordActivity.startForResult(this.fragment, 1, this.fragment.record, this.fragment.getToUid());
        }

    }
}
