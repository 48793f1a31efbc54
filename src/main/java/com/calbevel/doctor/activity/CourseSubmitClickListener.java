/*
 * Click handler that calls the activity's submit step for the course. The clicked view is not
 * used.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class CourseSubmitClickListener implements View.OnClickListener {
    final EditDoctorRecordCourseActivity activity;

    CourseSubmitClickListener(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.submit();
    }
}
