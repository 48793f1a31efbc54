/*
 * Network callback for updating an existing course. Success hides loading and finishes with the
 * activity's record as currently held. Error shows the update-failed message.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.RecordResult;

class CourseUpdateCallback implements ResponseListener {
    final EditDoctorRecordCourseActivity activity;

    CourseUpdateCallback(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        this.activity.dismissLoading();
        this.activity.showError(R.string.update_fail);
    }

    /**
     * Unlike the add path, the RecordResult is not read here, and no id is copied from it.
     */
    public void onCourseUpdated(RecordResult result) {
        this.activity.dismissLoading();
        this.activity.finishWithResult(this.activity.record);
    }

    @Override
    public void onSuccess(Object obj) {
        onCourseUpdated((RecordResult) obj);
    }
}
