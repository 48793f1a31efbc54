/*
 * Handles one page of the patient list request for the share screen. It keeps only patients whose
 * consult_state is not 1, whose visit_state is 1 and who have a group id, and wraps each as a
 * ChatTarget in the activity's consults list. It then builds the next-page request from the page's
 * last patient and sends handler message 7. An empty page sends 9 and a failed request sends 8.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetMyPatientListData;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.doctor.util.Util;

class PatientListResponseListener implements BaseRequest.BaseResponseListener {
    final SelectShareActivity activity;

    PatientListResponseListener(SelectShareActivity activity) {
        this.activity = activity;
    }

    @Override // com.calbevel.doctor.net.BaseRequest.BaseResponseListener
    public void onResponse(BaseRequestData req, int netstatus, String msg, BaseResponse response) {
        // These hold the time and uid of the page's last patient, kept or not, as the next-page
        // cursor.
        long pageTime = 0;
        String pageId = null;
        if (netstatus == 0) {
            // If the status is 0 but there is no data or no user_list, nothing is added and no
            // message is sent.
            if (response.data != null && ((GetMyPatientListData.PatientListData) response.data).user_list != null) {
                if (((GetMyPatientListData.PatientListData) response.data).user_list.length == 0) {
                    this.activity.handler.sendEmptyMessage(9);
                } else {
                    // The activity's monitor is held so that the list, totalPages and requestData
                    // are updated as one step.
                    synchronized (this.activity) {
                        for (GetMyPatientListData.PatientItemData patient : ((GetMyPatientListData.PatientListData) response.data).user_list) {
                            // Example: a patient with consult_state 0, visit_state 1 and a group
                            // id is kept. A patient with consult_state 1, or with visit_state 0,
                            // is skipped.
                            if (patient.consult_state != 1 && patient.visit_state == 1 && !Util.isEmpty(patient.easemob_group_id)) {
                                GetUserInfoListData.UserInfoDataItem target = new GetUserInfoListData.UserInfoDataItem();
                                target.uid = patient.uid;
                                target.nick_name = patient.nick_name;
                                target.real_name = patient.real_name;
                                target.user_type = 0;
                                target.head = patient.head;
                                this.activity.consults.add(new ChatTarget(patient.easemob_group_id, target));
                            }
                            // The cursor is taken from every patient, so it follows the last one
                            // on the page even when that patient was skipped.
                            pageTime = patient.time;
                            pageId = patient.uid;
                        }
                        this.activity.totalPages++;
                        // The previous request is replaced by a new one for the current account's
                        // uid with page_flag 2 and the last patient's time and id.
                        this.activity.requestData = new GetMyPatientListData();
                        ((GetMyPatientListData) this.activity.requestData).to_uid = String.valueOf(AccountManager.getInstance().getUid());
                        ((GetMyPatientListData) this.activity.requestData).page_flag = 2;
                        ((GetMyPatientListData) this.activity.requestData).page_time = pageTime;
                        // A non-numeric uid only prints the stack trace; page_time and the other
                        // fields are still set.
                        try {
                            ((GetMyPatientListData) this.activity.requestData).page_id = Long.parseLong(pageId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    this.activity.handler.sendEmptyMessage(7);
                }
            }
        } else {
            this.activity.handler.sendEmptyMessage(8);
        }
    }
}
