/*
 * Handles the mixed medical record response. On success it stores the record on the fragment,
 * writes the patient's profile into the patient list and user info caches, and syncs the consult
 * and visit chat groups. It then signals the fragment's handler with message 1 so the views get
 * built. Any failure sends message 2 instead, which makes the loading view show its error. This
 * callback only updates data and caches; all view work is left to the handler.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.chat.ConsultListManager;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.PatientListManager;
import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetMedicalRecordMixData;
import com.calbevel.doctor.util.Util;

class MedicalRecordResponseListener implements BaseRequest.BaseResponseListener {
    final PersonalRecordFragment fragment;

    MedicalRecordResponseListener(PersonalRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(BaseRequestData data, int error, String errorMsg, BaseResponse response) {
        // A zero error with a null response or null data is also treated as a failure.
        if (error == 0 && response != null && response.data != null) {
            fragment.medicalRecord = (GetMedicalRecordMixData.MedicalRecordMix) response.data;

            PatientListManager.getInstance().updatePatient(fragment.medicalRecord.uid, fragment.medicalRecord.real_name, fragment.medicalRecord.nick_name, fragment.medicalRecord.head, fragment.medicalRecord.sex, fragment.medicalRecord.age, fragment.medicalRecord.patient_type);
            UserInfoManager.getInstance().updateUserInfo(fragment.medicalRecord.uid, fragment.medicalRecord.nick_name, fragment.medicalRecord.real_name, fragment.medicalRecord.head);

            // Group status is synced only when consult info exists with a non-empty group id. An
            // active consult, state 1, is also written into the consult list along with the
            // patient's profile fields.
            if (fragment.medicalRecord.consult_info != null && !Util.isEmpty(fragment.medicalRecord.consult_info.easemob_group_id)) {
                GroupInfoManager.getInstance().updateGroupStatus(fragment.medicalRecord.consult_info.easemob_group_id, fragment.medicalRecord.consult_info.consult_state, fragment.medicalRecord.uid);
                if (fragment.medicalRecord.consult_info.consult_state == 1) {
                    ConsultListManager.getInstance().updateConsultInfo(fragment.medicalRecord.consult_info, fragment.medicalRecord.real_name, fragment.medicalRecord.nick_name, fragment.medicalRecord.head, fragment.medicalRecord.sex, fragment.medicalRecord.age, fragment.medicalRecord.patient_type);
                }
            }

            // A visit group is created only when visit info has a non-empty group id. The 2 passed
            // to createGroup is a fixed argument of this call.
            if (fragment.medicalRecord.visit_info != null && !Util.isEmpty(fragment.medicalRecord.visit_info.easemob_group_id)) {
                // The group name is the nickname followed by the real name in parentheses when one
                // exists, e.g. nickname "nick" and real name "real" give "nick(real)". An empty
                // real name gives just "nick".
                StringBuilder sb = new StringBuilder();
                sb.append(fragment.medicalRecord.nick_name);
                if (!Util.isEmpty(fragment.medicalRecord.real_name)) {
                    sb.append("(").append(fragment.medicalRecord.real_name).append(")");
                }
                GroupInfoManager.getInstance().createGroup(fragment.medicalRecord.visit_info.easemob_group_id, fragment.medicalRecord.visit_info.group_id, sb.toString(), 2, fragment.medicalRecord.head, fragment.medicalRecord.visit_info.visit_state, fragment.medicalRecord.uid, fragment.medicalRecord.patient_type, fragment.medicalRecord.age, fragment.medicalRecord.sex);
            }
            // The fragment's handler receives this message, so populateRecordView runs on the
            // handler's thread rather than inside this callback.
            fragment.handler.sendEmptyMessage(1);
        } else {
            fragment.handler.sendEmptyMessage(2);
        }
    }
}
