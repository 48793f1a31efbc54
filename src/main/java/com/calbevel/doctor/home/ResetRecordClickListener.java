/*
 * On click, calls the fragment's editCourse with -1 and a null record, so no existing course is
 * passed.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.net.result.DoctorRecordCoursesResult;

class ResetRecordClickListener implements View.OnClickListener {
    final DoctorRecordFragment fragment;

    ResetRecordClickListener(DoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.editCourse(-1, (DoctorRecordCoursesResult.Record) null);
    }
}
