/*
 * Handles the group-info reply for the invite screen. On success it caches the info, adds every
 * doctor and assistant uid to selectedUids, and sends handler message 1. An error or an empty body
 * sends message 2.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetGroupInfoData.GroupInfo;
import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;

class GroupInviteInfoResponseListener implements BaseResponseListener {

	final GroupInviteActivity activity;
	
	GroupInviteInfoResponseListener(GroupInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData data, int error, String msg,
			BaseResponse response) {
		if (error == 0 && response.data != null) {
			// The cached copy is updated through the GroupInfoManager singleton before any uid is
			// gathered.
			GroupInfoManager.getInstance().updateGroupInfo(activity.groupId, (GroupInfo) response.data);
			// Either list may be null, and each is checked on its own, so a group with only
			// doctors or only assistants still works.
			if (((GroupInfo) response.data).doctor_list != null) {
				for (UserInfoDataItem item : ((GroupInfo) response.data).doctor_list) {
					activity.selectedUids.add(item.uid);
				}
			}
			if (((GroupInfo) response.data).assistant_list != null) {
				for (UserInfoDataItem item : ((GroupInfo) response.data).assistant_list) {
					activity.selectedUids.add(item.uid);
				}
			}
			// Only the message code is sent; the results reach the activity through the fields
			// filled above.
			activity.handler.sendEmptyMessage(1);
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}

}
