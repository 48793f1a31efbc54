/*
 * Click listener that holds only its activity; each tap calls showTimePicker again.
 */
package com.calbevel.doctor.activity;

import android.view.View;

/**
 * Click opens the time picker.
 */
class CourseTimeClickListener implements View.OnClickListener {
    final EditDoctorRecordCourseActivity activity;

    CourseTimeClickListener(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showTimePicker();
    }
}
