/*
 * When a dialog on the course screen closes, this refreshes the activity's submit state, since the
 * dialog may have changed a field that state depends on.
 */
package com.calbevel.doctor.activity;

import android.content.DialogInterface;

class CourseDismissListener implements DialogInterface.OnDismissListener {
    final EditDoctorRecordCourseActivity activity;

    CourseDismissListener(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.updateSubmitState();
    }
}
