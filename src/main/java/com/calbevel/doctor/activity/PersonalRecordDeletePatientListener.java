/*
 * Finishes the delete-patient request for the personal record screen. Both outcomes hide the
 * loading view. An error shows a failure message, while a success updates the local patient and
 * group data and returns to the home screen on tab 4.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.PatientListManager;
import com.calbevel.net.ResponseListener;

class PersonalRecordDeletePatientListener implements ResponseListener<Object> {

    final PersonalRecordActivity activity;

    PersonalRecordDeletePatientListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.dismissLoading();
        activity.showError(R.string.delete_fail);
    }

    @Override
    public void onSuccess(Object result) {
        activity.dismissLoading();
        activity.showToast(activity.getString(R.string.toast_del_patient_success));
        // The visit group id is looked up before the patient is removed. That same id is then used
        // both to drop the patient and to update the group state.
        String groupId = GroupInfoManager.getInstance().getVisitGroupIdByPatient(activity.patientUid);
        PatientListManager.getInstance().removePatient(groupId, activity.patientUid);
        GroupInfoManager.getInstance().updateGroupState(groupId, false, activity.patientUid);
        Intent intent = new Intent(activity, HomeActivity.class);
        intent.putExtra("intent.home.tab", 4);
        activity.startActivity(intent);
        activity.finish();
    }
}
