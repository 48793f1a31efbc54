/*
 * Handles the group info reply. On success, it stores the data on the activity and in
 * GroupInfoManager under the requested group id, then sends message 1. Any error sends message 2.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetGroupInfoData;

class VisitiInfoGroupResponseListener implements BaseResponseListener {
    
    final VisitiInfoActivity activity;
    
    final String groupId;
    
    
    VisitiInfoGroupResponseListener(VisitiInfoActivity activity, String groupId) {
        this.activity = activity;
        this.groupId = groupId;
    }
    
    @Override
    public void onResponse(BaseRequestData request, int errorCode, String error,
            BaseResponse response) {
        if (errorCode == 0) {
            // The field is set before message 1 is sent, so the handler finds the new data when it
            // runs.
            activity.groupInfo = (GetGroupInfoData.GroupInfo)response.data;
            GroupInfoManager.getInstance().updateGroupInfo(groupId, activity.groupInfo);
            activity.handler.sendEmptyMessage(1);
        }
        else {
            activity.handler.sendEmptyMessage(2);
        }
    }
    
}
