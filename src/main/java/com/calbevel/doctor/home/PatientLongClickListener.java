/*
 * Receives the pick from the patient long-press dialog and asks the fragment to confirm deleting
 * that row. The item index is ignored, and position, record and display title are fixed at
 * construction.
 */
package com.calbevel.doctor.home;

import android.content.DialogInterface;

import com.calbevel.net.result.PatientRecordsResult;

class PatientLongClickListener implements DialogInterface.OnClickListener {

    final PatientRecordListFragment fragment;

    final int position;

    final PatientRecordsResult.Record record;

    final String title;

    PatientLongClickListener(PatientRecordListFragment fragment, int position, PatientRecordsResult.Record record, String title) {
        this.fragment = fragment;
        this.position = position;
        this.record = record;
        this.title = title;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.showDeleteConfirm(position, record, title);
    }
}
