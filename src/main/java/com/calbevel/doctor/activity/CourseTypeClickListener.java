/*
 * Click handler that asks the activity to show its course type picker. The clicked view is
 * ignored.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class CourseTypeClickListener implements View.OnClickListener {
    final EditDoctorRecordCourseActivity activity;

    CourseTypeClickListener(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showTypePicker();
    }
}
