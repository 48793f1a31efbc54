/*
 * Handles the server reply to a patient delete request. Both outcomes restore the host's center
 * view. A failure sets the delete-failed menu text; a success removes the patient's visit group
 * from chat state and the row from the list.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.PatientListManager;
import com.calbevel.net.ResponseListener;

class DeletePatientResponseListener implements ResponseListener {

    final PatientRecordListFragment fragment;
    final String toUid;
    final int position;

    DeletePatientResponseListener(PatientRecordListFragment fragment, String toUid, int position) {
        this.fragment = fragment;
        this.toUid = toUid;
        this.position = position;
    }

    @Override
    public void onError(int errno, String errmsg) {
        fragment.triggerHostCenter();
        fragment.setHostMenuRes(R.string.delete_fail);
    }

    @Override
    public void onSuccess(Object object) {
        fragment.triggerHostCenter();
        String group_id = GroupInfoManager.getInstance().getVisitGroupIdByPatient(toUid);
        PatientListManager.getInstance().removePatient(group_id, null);
        GroupInfoManager.getInstance().updateGroupFlag(group_id, false);
        // The row is removed before reloadRecords, so the rebuilt records and filteredRecords
        // arrays no longer hold the deleted patient.
        fragment.adapter.removeItem(position);
        fragment.reloadRecords();
    }
}
