/*
 * Replaces the group-info activity's memberList with the members in the response and posts message
 * 3. On error it posts 4 and leaves the old list untouched.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetGroupMemberListData.GroupMemberListData;
import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;

class GroupMembersResponseListener implements BaseResponseListener {

	final GroupInfoActivity	activity;

	GroupMembersResponseListener(GroupInfoActivity context) {
		activity = context;
	}
	@Override
	public void onResponse(BaseRequestData data, int errorcode, String msg, BaseResponse obj) {
		if (errorcode == 0) {
			// The list is cleared before the null check, so a response without users leaves it
			// empty rather than stale.
			activity.memberList.clear();
			GroupMemberListData listResult = (GroupMemberListData) obj.data;
			if (listResult.user_list != null && listResult.user_list.length != 0) {
				for (UserInfoDataItem elem : listResult.user_list) {
					activity.memberList.add(elem);
				}
			}

			activity.handler.sendEmptyMessage(3);
		} else {
			activity.handler.sendEmptyMessage(4);
		}

	}

}
