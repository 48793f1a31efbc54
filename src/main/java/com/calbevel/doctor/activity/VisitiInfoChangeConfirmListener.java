/*
 * On confirm, asks RequestManager to stop the visit for the activity's group, sending the
 * patient's uid and the group id. The reply goes to VisitiInfoChangeResponseListener. Cancel does
 * nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.ChangeVisitData;
import com.calbevel.widget.popup.ConfirmCallback;

class VisitiInfoChangeConfirmListener implements ConfirmCallback {
    
    final VisitiInfoActivity activity;
    
    
    VisitiInfoChangeConfirmListener(VisitiInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        ChangeVisitData requestData = new ChangeVisitData();
        // groupInfo and its patient must be loaded before confirming.
        requestData.to_uid = activity.groupInfo.patient.uid;
        requestData.group_id = activity.groupInfo.group_id;
        RequestManager.getInstance().stopVisit(requestData, new VisitiInfoChangeResponseListener(this));
    }

    @Override
    public void onCancel() {
    }
}
