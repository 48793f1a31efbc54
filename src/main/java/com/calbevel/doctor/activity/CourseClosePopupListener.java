/*
 * Confirm-dialog callback in which the cancel choice, not confirm, calls deleteCourse on the
 * activity. Confirm leaves everything as it is.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.popup.ConfirmCallback;

class CourseClosePopupListener implements ConfirmCallback {
    final EditDoctorRecordCourseActivity activity;

    CourseClosePopupListener(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        this.activity.deleteCourse();
    }
}
