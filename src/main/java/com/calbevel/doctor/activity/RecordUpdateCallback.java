/*
 * Network callback for updating a doctor record. Success hides loading and finishes with the
 * activity's record. Error shows the update-failed message and leaves the screen open. The
 * response object is not read.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.net.ResponseListener;

class RecordUpdateCallback implements ResponseListener {
    final EditDoctorRecordActivity activity;

    RecordUpdateCallback(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        this.activity.dismissLoading();
        this.activity.showError(R.string.update_fail);
    }

    @Override
    public void onSuccess(Object obj) {
        this.activity.dismissLoading();
        this.activity.finishWithResult(this.activity.record);
    }
}
