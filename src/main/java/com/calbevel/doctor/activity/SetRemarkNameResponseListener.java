/*
 * Handles the reply to a remark name update. On success, the new remark goes into the local user
 * info cache and the handler gets message 1. On failure, the handler gets message 2 with the
 * server's error text.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.UserInfoManager;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.UpdateAccountRemarkData;

class SetRemarkNameResponseListener implements BaseResponseListener {
    
    final SetRemarkNameActivity activity;
    
    final UpdateAccountRemarkData remarkData;
    
    
    SetRemarkNameResponseListener(SetRemarkNameActivity activity,
            UpdateAccountRemarkData remarkData) {
        this.activity = activity;
        this.remarkData = remarkData;
    }
    
    @Override
    public void onResponse(BaseRequestData request, int errorCode, String error,
            BaseResponse response) {
        if (errorCode == 0) {
            // The cache changes only after the server accepts, keyed by the activity's account uid
            // as a string.
            UserInfoManager.getInstance().updateRealName(String.valueOf(activity.accountUid), remarkData.remark_name);
            activity.handler.sendEmptyMessage(1);
        }
        else {
            activity.handler.sendTextMessage(2, error);
        }
    }
    
}
