/*
 * On a tap, opens the confirm popup for that patient row, labelled with a name capped at limit 12.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.net.data.GetMyPatientListData;
import com.calbevel.doctor.util.Util;

class SendHongbaoToPatientItemClickListener implements AdapterView.OnItemClickListener {
    
    final SendHongbaoToPatientActivity activity;
    
    
    SendHongbaoToPatientItemClickListener(SendHongbaoToPatientActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        GetMyPatientListData.PatientItemData data = (GetMyPatientListData.PatientItemData)parent.getItemAtPosition(position);
        // Prefers the cached display name. If that is empty, it falls back to a truncated form of
        // the row's nick and real names with the same limit.
        String name = UserInfoManager.getInstance().getDisplayName(data.uid, 12);
        if (Util.isEmpty(name)) {
            name = Util.getTruncName(data.nick_name, data.real_name, 12);
        }
        // The patient uid and the chosen label go to the activity's static helper.
        SendHongbaoToPatientActivity.openConfirmPopup(activity, data.uid, name);
    }
    
}
