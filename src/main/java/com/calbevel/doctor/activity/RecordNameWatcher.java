package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed name into the record; the name decides whether submit is allowed.
 */
class RecordNameWatcher implements TextWatcher {
    final EditDoctorRecordActivity activity;

    RecordNameWatcher(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.record.real_name = s.toString();
        this.activity.updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
