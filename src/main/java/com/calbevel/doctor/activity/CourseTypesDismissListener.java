/*
 * When the type picker closes, its current selection is copied into the record and shown, joined
 * into one string, in the type view. This runs on every dismiss, so closing the picker without
 * changes writes the same selection again.
 */
package com.calbevel.doctor.activity;

import android.content.DialogInterface;

import com.calbevel.common.util.CommonUtils;

class CourseTypesDismissListener implements DialogInterface.OnDismissListener {
    final EditDoctorRecordCourseActivity activity;

    CourseTypesDismissListener(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.record.setTypes(this.activity.typePicker.getSelected());
        this.activity.typeView.setText(CommonUtils.join(this.activity.typePicker.getSelected()));
    }
}
