/*
 * Stores a fetched group's details on the group-info activity, fills in a missing group avatar,
 * caches the result in GroupInfoManager, and posts message 1. A nonzero error code posts message
 * 2.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetGroupInfoData.GroupInfo;
import com.calbevel.doctor.util.Util;

class GroupInfoResponseListener implements BaseResponseListener {

	final GroupInfoActivity	activity;

	GroupInfoResponseListener(GroupInfoActivity context) {
		activity = context;
	}
	@Override
	public void onResponse(BaseRequestData data, int errorcode, String msg, BaseResponse obj) {
		if (errorcode == 0) {
			activity.groupInfo = (GroupInfo) obj.data;

			// Both ids are overwritten from the response, so later requests use the server's
			// values.
			activity.groupId = activity.groupInfo.group_id;
			activity.easemobGroupId = activity.groupInfo.easemob_group_id;

			// For group_type 2 with an empty group_head, the first doctor's head becomes the
			// avatar.
			if (activity.groupInfo.group_type == 2
					&& Util.isEmpty(activity.groupInfo.group_head) && activity.groupInfo.doctor_list != null
					&& activity.groupInfo.doctor_list.length > 0) {
				activity.groupInfo.group_head = activity.groupInfo.doctor_list[0].head;
			}

			GroupInfoManager.getInstance().updateGroupInfo(activity.groupId, activity.groupInfo);
			activity.handler.sendEmptyMessage(1);
		} else {
			//请求失败
			activity.handler.sendEmptyMessage(2);
		}

	}

}
