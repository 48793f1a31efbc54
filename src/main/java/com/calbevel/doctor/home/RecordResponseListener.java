/*
 * Handles the doctor record check started in onCreateView. If either the server's relation flag or
 * the activity's source indicates a relation, the patient record is loaded. Otherwise the empty
 * view explains that there is no relation and hides its invite button.
 */
package com.calbevel.doctor.home;

import android.view.View;
import android.widget.TextView;

import com.calbevel.doctor.R;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.DoctorRecordResult;

class RecordResponseListener implements ResponseListener {
    final PersonalRecordFragment fragment;

    RecordResponseListener(PersonalRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int error, String errorMsg) {
        // On error, the only effect is that the message is shown as the host's title.
        fragment.setHostTitle(errorMsg);
    }

    public void onRecordLoaded(DoctorRecordResult result) {
        // Either the server's relation flag or the activity's fromSource unlocks the record.
        // populateRecordView does nothing until medicalRecord is set by the asynchronous request.
        if (result.is_dp_relation || fragment.hasRelation) {
            fragment.readIntentExtras();
            fragment.populateRecordView();
        } else {
            ((TextView) fragment.emptyView.findViewById(R.id.doctor_record_course_no_relation)).setText(R.string.remote_monitor_relation_course_msg);
            fragment.emptyView.findViewById(R.id.reminder_regist_btn).setVisibility(View.GONE);
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // A result of any other type throws ClassCastException here.
        onRecordLoaded((DoctorRecordResult) result);
    }
}
