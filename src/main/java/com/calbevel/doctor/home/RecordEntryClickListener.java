/*
 * Handles taps on the personal record screen's entry views. It compares the clicked view by
 * identity with the fragment's fields and opens the matching history or case screen. The first
 * match wins, and a view that matches none of them is ignored.
 */
package com.calbevel.doctor.home;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.BloodPressureHistoryActivity;
import com.calbevel.doctor.activity.DietHistoryActivity;
import com.calbevel.doctor.activity.FingerBloodAllHistoryActivity;
import com.calbevel.doctor.activity.MedicineHistoryActivity;
import com.calbevel.doctor.activity.PersonalRecordCaseActivity;

class RecordEntryClickListener implements View.OnClickListener {
    final PersonalRecordFragment fragment;

    RecordEntryClickListener(PersonalRecordFragment self) {
        this.fragment = self;
    }
    @Override
    public void onClick(View v) {
        // The comparison is by identity, so the listener must be attached to these exact view
        // instances.
        if (v == fragment.caseView) {
            // The first two screens get an Intent built here, while the last three go through
            // their static start helpers.
            Intent intent = new Intent(fragment.getActivity(), PersonalRecordCaseActivity.class);
            intent.putExtra("intent.personal.record.uid", fragment.getPatientId());
            fragment.startActivity(intent);
        } else if (v == fragment.fingerBloodHistoryView) {
            Intent intent = new Intent(fragment.getActivity(), FingerBloodAllHistoryActivity.class);
            // This screen is keyed on medicalRecord.uid under its own extra name. The case screen uses
            // getPatientId(), and the other three use getRecordUid().
            intent.putExtra("intent.fb.uid", fragment.medicalRecord.uid);
            fragment.startActivity(intent);
        } else if (v == fragment.medicineHistoryView) {
            MedicineHistoryActivity.start(fragment.getActivity(), fragment.getRecordUid());
        } else if (v == fragment.dietRecordBtn) {
            DietHistoryActivity.start(fragment.getActivity(), fragment.getRecordUid());
        } else if (v == fragment.bloodPressureBtn) {
            BloodPressureHistoryActivity.start(fragment.getActivity(), fragment.getRecordUid());
        }
    }
}
