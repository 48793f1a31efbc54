/*
 * Converts a patient list entry into a user-info cache entry on the manager's handler. It copies
 * uid, names and head, stores the entry under the patient's uid, clears that uid from pendingIds
 * and notifies listeners.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetMyPatientListData;
import com.calbevel.doctor.net.data.GetUserInfoListData;

class PatientInfoTask implements Runnable
{
    final UserInfoManager owner;
    final GetMyPatientListData.PatientItemData patient;

    PatientInfoTask(UserInfoManager owner, GetMyPatientListData.PatientItemData patient)
    {
        this.owner = owner;
        this.patient = patient;
    }

    @Override
    public void run()
    {
        GetUserInfoListData.UserInfoDataItem item
                = new GetUserInfoListData.UserInfoDataItem();
        item.uid = patient.uid;
        // Patients are stored as user_type 0, so getName returns their display name from
        // getDisplayName.
        item.user_type = 0;
        item.nick_name = patient.nick_name;
        item.real_name = patient.real_name;
        item.head = patient.head;
        owner.userInfoMap.put(item.uid, item);
        owner.pendingIds.remove(item.uid);
        owner.notifyListeners();
    }
}
