/*
 * Collects candidate users for the invite screen into patients, one page per reply. A last page
 * (hasnext 0 or no users) adds what it has and sends message 7. A full page also bumps totalPage,
 * turns fansRequestData into a cursor query from the last user, and sends message 5. Errors send
 * message 6.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoData;
import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;

class GroupInviteUserResponseListener implements BaseResponseListener {

	final GroupInviteActivity activity;
	
	GroupInviteUserResponseListener(GroupInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData data, int error, String msg,
			BaseResponse response) {
		if (error == 0) {
			if (((UserInfoData) response.data).hasnext == 0 || ((UserInfoData) response.data).user_list == null || ((UserInfoData) response.data).user_list.length == 0) {
				if (((UserInfoData) response.data).user_list != null) {
					for (UserInfoDataItem item : ((UserInfoData) response.data).user_list) {
						activity.patients.add(item);
					}
				}
				activity.handler.sendEmptyMessage(7);
			} else {
				UserInfoDataItem[] userList = ((UserInfoData) response.data).user_list;
				long pageTime = 0;
				String pageId = null;
				// pageTime and pageId end up as the last user's time and uid, which form the
				// next-page cursor.
				for (UserInfoDataItem item : userList) {
					activity.patients.add(item);
					pageTime = item.time;
					pageId = item.uid;
				}
				// The cursor is changed under the activity's lock. Unlike the member listener,
				// this does not fetch the next page itself; that is left to whatever handles
				// message 5.
				synchronized (activity) {
					activity.totalPage++;
					activity.fansRequestData = (GetUserInfoListData) data;
					activity.fansRequestData.page_flag = 2;
					activity.fansRequestData.page_time = pageTime;
					try {
						// If the uid is not numeric, the old page_id stays while page_time still
						// advances.
						activity.fansRequestData.page_id = Long.parseLong(pageId);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				activity.handler.sendEmptyMessage(5);
			}
		} else {
			activity.handler.sendEmptyMessage(6);
		}
	}

}
