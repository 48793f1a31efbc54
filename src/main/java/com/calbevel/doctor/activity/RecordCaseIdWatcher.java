/*
 * Keeps record.case_id of EditDoctorRecordActivity equal to the case number box after every edit.
 */
package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed case number into the record.
 */
class RecordCaseIdWatcher implements TextWatcher {
    final EditDoctorRecordActivity activity;

    RecordCaseIdWatcher(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // No updateSubmitState follows, so editing this field alone leaves the submit button as it
        // was.
        this.activity.record.case_id = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
