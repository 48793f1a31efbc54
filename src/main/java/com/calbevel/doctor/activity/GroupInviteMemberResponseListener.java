/*
 * Walks the group's member list page by page for the invite screen, adding every member uid to
 * selectedUids. A last page (hasnext 0, or no users) sends message 4. A full page turns the
 * request into a cursor query built from the last user and fetches again immediately. Errors send
 * message 3.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetGroupMemberListData;
import com.calbevel.doctor.net.data.GetGroupMemberListData.GroupMemberListData;
import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;

class GroupInviteMemberResponseListener implements BaseResponseListener {

	final GroupInviteActivity activity;
	
	GroupInviteMemberResponseListener(GroupInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData data, int error, String msg,
			BaseResponse response) {
		if (error == 0) {
			// The null check comes before the length read, so a missing user_list never throws
			// here.
			if (((GroupMemberListData) response.data).hasnext == 0 || ((GroupMemberListData) response.data).user_list == null || ((GroupMemberListData) response.data).user_list.length == 0) {
				if (((GroupMemberListData) response.data).user_list != null) {
					for (UserInfoDataItem item : ((GroupMemberListData) response.data).user_list) {
						activity.selectedUids.add(item.uid);
					}
				}
				activity.handler.sendEmptyMessage(4);
			} else {
				UserInfoDataItem[] userList = ((GroupMemberListData) response.data).user_list;
				long pageTime = 0;
				String pageId = null;
				// After the loop, pageTime and pageId hold the last user's values, which become
				// the cursor for the next page.
				for (UserInfoDataItem item : userList) {
					activity.selectedUids.add(item.uid);
					pageTime = item.time;
					pageId = item.uid;
				}
				// The incoming request object is reused and changed under the activity's lock;
				// page_flag 2 marks it as a follow-up page request.
				synchronized (activity) {
					activity.groupMemberData = (GetGroupMemberListData) data;
					activity.groupMemberData.page_flag = 2;
					try {
						// If a uid is not numeric, page_id keeps its value from the previous page
						// while page_time still moves on.
						activity.groupMemberData.page_id = Long.parseLong(pageId);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					activity.groupMemberData.page_time = pageTime;
				}
				// No handler message is sent between pages; this chain continues on its own until
				// a last page arrives.
				activity.request.doGetMore(activity.groupMemberData);
			}
		} else {
			activity.handler.sendEmptyMessage(3);
		}
	}

}
