/*
 * Handles each page of the patient-list response for PatientListManager. On success it stores
 * every patient in the group and user caches and in the manager's list. It then moves the
 * request's paging cursor to the last item and asks for the next page, so pages load one after
 * another until an empty page arrives. A non-zero code reports false to the listeners and stops
 * the chain.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetMyPatientListData;
import com.calbevel.doctor.util.Util;

class PatientListResponseListener implements BaseRequest.BaseResponseListener {
    final PatientListManager owner;

    PatientListResponseListener(PatientListManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(BaseRequestData requestData, int code, String message, BaseResponse response) {
        if (code == 0)
        {
            // With code 0 but a missing response, data or user_list, nothing is notified and no
            // next page is requested.
            if ((response != null) && (response.data != null) &&
                    (((GetMyPatientListData.PatientListData)response.data).user_list != null))
            {
                // An empty page ends the chain: loaded is set and listeners get true, with no
                // further request.
                if (((GetMyPatientListData.PatientListData)response.data).user_list.length == 0)
                {
                    owner.loaded = true;
                    owner.notifyListeners(true);
                    return;
                }
                // The manager's lock is held while its patient list and request fields change.
                synchronized (owner)
                {
                    // If the manager's request is null, the page is dropped and no further page is
                    // requested.
                    if (owner.request == null) {
                        return;
                    }
                    long timeInState = 0L;
                    String name = null;
                    for (GetMyPatientListData.PatientItemData pp : ((GetMyPatientListData.PatientListData)response.data).user_list)
                    {
                        // The display name is nick_name, plus real_name in parentheses when
                        // present; for example, nick "Tom" and real "Li" give "Tom(Li)".
                        StringBuilder sb = new StringBuilder();
                        sb.append(pp.nick_name);
                        if (!Util.isEmpty(pp.real_name)) {
                            sb.append("(").append(pp.real_name).append(")");
                        }
                        if (!Util.isEmpty(pp.consult_easemob_group_id)) {
                            GroupInfoManager.getInstance().updateGroupStatus(pp.consult_easemob_group_id, pp.consult_state, pp.uid);
                        }
                        if (!Util.isEmpty(pp.easemob_group_id)) {
                            GroupInfoManager.getInstance().createGroup(pp.easemob_group_id, pp.group_id, sb.toString(), 2, pp.head, pp.visit_state, pp.uid, pp.patient_type, pp.age, pp.sex);
                        }
                        UserInfoManager.getInstance().updateFromPatient(pp);
                        owner.patients.add(pp);
                        // Only the last item's time and uid survive the loop, and they become the
                        // cursor for the next page.
                        timeInState = pp.time;
                        name = pp.uid;
                    }
                    owner.currentPage++;
                    // The next request uses page_flag 2 with the last patient's time and uid. If
                    // that uid is not numeric, page_id keeps its previous value.
                    owner.request.page_flag = 2;
                    owner.request.page_time = timeInState;
                    try
                    {
                        owner.request.page_id = Long.parseLong(name);
                    }
                    catch (NumberFormatException nfe)
                    {
                        nfe.printStackTrace();
                    }
                }
                owner.loadNextPage();
            }
        }
        else {
            owner.notifyListeners(false);
        }
    }
}
