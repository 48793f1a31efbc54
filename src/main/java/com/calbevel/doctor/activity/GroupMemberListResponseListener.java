/*
 * Loads a group's members into members one page at a time. A last page (hasnext 0 or no users)
 * appends what it has and sends message 3. A full page appends, counts totalPages, turns the
 * request into a cursor query from the last member, and sends message 1. Errors send message 2.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetGroupMemberListData;
import com.calbevel.doctor.net.data.GetGroupMemberListData.GroupMemberListData;
import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;

class GroupMemberListResponseListener implements BaseResponseListener {

	final GroupMemberListActivity activity;
	
	GroupMemberListResponseListener(GroupMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData data, int error, String msg,
			BaseResponse response) {
		if (error == 0) {
			if (((GroupMemberListData) response.data).hasnext == 0 || ((GroupMemberListData) response.data).user_list == null || ((GroupMemberListData) response.data).user_list.length == 0) {
				if (((GroupMemberListData) response.data).user_list != null) {
					for (UserInfoDataItem item : ((GroupMemberListData) response.data).user_list) {
						activity.members.add(item);
					}
				}
				activity.handler.sendEmptyMessage(3);
			} else {
				UserInfoDataItem[] userList = ((GroupMemberListData) response.data).user_list;
				long pageTime = 0;
				String pageId = null;
				// After the loop, pageTime and pageId hold the last member's time and uid.
				for (UserInfoDataItem item : userList) {
					activity.members.add(item);
					pageTime = item.time;
					pageId = item.uid;
				}
				synchronized (activity) {
					activity.totalPages ++;
					// The incoming request object is reused and changed under the activity's lock;
					// page_flag 2 marks it as a follow-up page request.
					activity.listData = (GetGroupMemberListData) data;
					activity.listData.page_flag = 2;
					try {
						// If the uid is not numeric, page_id keeps its value from the previous
						// page while page_time still updates.
						activity.listData.page_id = Long.parseLong(pageId);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					activity.listData.page_time = pageTime;
				}
				activity.handler.sendEmptyMessage(1);
			}
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}

}
