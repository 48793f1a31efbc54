/*
 * Opens the finger blood history detail screen for the loaded medical record, passing the record's
 * day and the patient uid.
 */
package com.calbevel.doctor.home;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.activity.FingerBloodHistoryDetailActivity;

class FingerBloodHistoryClickListener implements View.OnClickListener {
    final PersonalRecordFragment fragment;

    FingerBloodHistoryClickListener(PersonalRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), FingerBloodHistoryDetailActivity.class);
        // day_time is scaled from seconds to milliseconds, e.g. 86400 becomes 86400000.
        // medicalRecord must already be loaded, because it is read here without a null check.
        intent.putExtra("intent.fb.time", fragment.medicalRecord.blood.day_time * 1000L);
        intent.putExtra("intent.fb.uid", fragment.medicalRecord.uid);
        fragment.startActivity(intent);
    }
}
