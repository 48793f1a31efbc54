/*
 * Click handler for adding a course image. It opens the activity's photo menu, and the clicked
 * view is not used.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class CourseImageAddClickListener implements View.OnClickListener {
    final EditDoctorRecordCourseActivity activity;

    CourseImageAddClickListener(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showPhotoMenu();
    }
}
