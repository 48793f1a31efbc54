/*
 * Opens the course editor in add mode: index -1 and a null course make DoctorRecordFragment append
 * the returned course instead of replacing one.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.net.result.DoctorRecordCoursesResult;

class AddCourseClickListener implements View.OnClickListener {
    final DoctorRecordFragment fragment;

    AddCourseClickListener(DoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.editCourse(-1, (DoctorRecordCoursesResult.Record)null);
    }
}
