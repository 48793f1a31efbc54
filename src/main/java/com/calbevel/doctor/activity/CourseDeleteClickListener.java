/*
 * Click handler for the course delete button. It only asks the activity to show its delete dialog
 * rather than deleting anything itself.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class CourseDeleteClickListener implements View.OnClickListener {
    final EditDoctorRecordCourseActivity activity;

    CourseDeleteClickListener(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showDeleteDialog();
    }
}
