/*
 * Network callback for deleting a course. On success it hides loading and finishes with a null
 * result. On error it shows the delete-failed message and the screen stays open.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.net.ResponseListener;

class CourseDeleteCallback implements ResponseListener {
    final EditDoctorRecordCourseActivity activity;

    CourseDeleteCallback(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        this.activity.dismissLoading();
        this.activity.showError(R.string.delete_fail);
    }

    @Override
    public void onSuccess(Object obj) {
        this.activity.dismissLoading();
        this.activity.finishWithResult(null);
    }
}
