/*
 * Mirrors the description box into record.desp of EditDoctorRecordCourseActivity and rechecks
 * submit after each edit.
 */
package com.calbevel.doctor.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Copies the typed description into the course; a description alone allows submit.
 */
class CourseRemarkWatcher implements TextWatcher {
    final EditDoctorRecordCourseActivity activity;

    CourseRemarkWatcher(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is set before updateSubmitState so the check sees the new text. afterTextChanged
        // gives the whole final content, so deleting everything stores an empty string.
        this.activity.record.desp = s.toString();
        this.activity.updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
