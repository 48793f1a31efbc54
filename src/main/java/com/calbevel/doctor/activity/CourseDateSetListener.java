/*
 * Applies a date picked in the time picker to the course being edited. It stores the date on the
 * record and shows it in the diagnosis-time view.
 */
package com.calbevel.doctor.activity;

import com.calbevel.common.util.DateUtils;
import com.calbevel.doctor.R;
import com.calbevel.widget.popup.OnTimeSelectedListener;

import java.util.Calendar;

class CourseDateSetListener implements OnTimeSelectedListener {
    final EditDoctorRecordCourseActivity activity;

    CourseDateSetListener(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(Calendar calendar) {
        long time = calendar.getTimeInMillis();
        // The same millisecond value feeds both the stored timestamp and the displayed text, which
        // is formatted with the time_formate2 string resource pattern. The two therefore describe
        // the same moment.
        this.activity.record.diagnosis_time = DateUtils.toTimestamp(time);
        this.activity.diagnosisTimeView.setText(DateUtils.format(time, this.activity.getString(R.string.time_formate2)));
    }
}
