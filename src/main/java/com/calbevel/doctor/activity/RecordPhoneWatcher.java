/*
 * Keeps record.phone of EditDoctorRecordActivity equal to the phone box after every edit.
 */
package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed phone number into the record.
 */
class RecordPhoneWatcher implements TextWatcher {
    final EditDoctorRecordActivity activity;

    RecordPhoneWatcher(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The number is stored as typed, with no trimming or format check, and submit is not
        // rechecked.
        this.activity.record.phone = s.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
