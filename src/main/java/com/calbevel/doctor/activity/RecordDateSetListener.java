/*
 * Applies a picked date to the doctor record. It stores the date as a timestamp in diagnosis_time
 * and shows it in the diagnosis-time view, formatted with the time_formate2 pattern.
 */
package com.calbevel.doctor.activity;

import com.calbevel.common.util.DateUtils;
import com.calbevel.doctor.R;
import com.calbevel.widget.popup.OnTimeSelectedListener;

import java.util.Calendar;

class RecordDateSetListener implements OnTimeSelectedListener {
    final EditDoctorRecordActivity activity;

    RecordDateSetListener(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeSelected(Calendar calendar) {
        long time = calendar.getTimeInMillis();
        // The stored and the shown value both come from the same millisecond value, so they
        // describe the same moment.
        this.activity.record.diagnosis_time = DateUtils.toTimestamp(time);
        this.activity.diagnosisTimeView.setText(DateUtils.format(time, this.activity.getString(R.string.time_formate2)));
    }
}
