/*
 * Confirm-popup callback that turns a confirmed delete into a call to the fragment's deleteRecord.
 * It passes the row position and the record's uid and account captured at construction; cancelling
 * does nothing.
 */
package com.calbevel.doctor.home;

import com.calbevel.net.result.PatientRecordsResult;
import com.calbevel.widget.popup.ConfirmCallback;

class DeletePatientCallback implements ConfirmCallback {

    final PatientRecordListFragment fragment;

    final int position;

    final PatientRecordsResult.Record record;

    DeletePatientCallback(PatientRecordListFragment fragment, int position, PatientRecordsResult.Record record) {
        this.fragment = fragment;
        this.position = position;
        this.record = record;
    }

    @Override
    public void onConfirm() {
        fragment.deleteRecord(position, record.uid, record.account);
    }

    @Override
    public void onCancel() {
    }
}
