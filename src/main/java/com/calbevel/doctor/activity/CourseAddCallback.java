/*
 * Network callback for adding a course. On success it stores the server-assigned course id in the
 * activity's record and finishes with that record. On error it hides the loading view and shows
 * the add-failed message.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.RecordResult;

class CourseAddCallback implements ResponseListener {
    final EditDoctorRecordCourseActivity activity;

    CourseAddCallback(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        this.activity.dismissLoading();
        this.activity.showError(R.string.add_fail);
    }

    public void onCourseAdded(RecordResult result) {
        this.activity.dismissLoading();
        // The id is copied before finishing, so the record handed to finishWithResult carries the
        // new course_id.
        this.activity.record.course_id = result.course_id;
        this.activity.finishWithResult(this.activity.record);
    }

    @Override
    public void onSuccess(Object obj) {
        // Bridges the untyped callback to the typed handler. The cast expects the response to be a
        // RecordResult.
        onCourseAdded((RecordResult) obj);
    }
}
