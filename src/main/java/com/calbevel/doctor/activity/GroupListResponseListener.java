/*
 * Fills the group list for accountUid one page at a time. A last page (hasnext 0 or no groups)
 * appends what it has and sends message 3. A full page appends, counts totalPages, builds a cursor
 * request from the last group, and sends message 1. Errors send message 2.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetGroupListData;
import com.calbevel.doctor.net.data.GetGroupListData.GroupDataItem;
import com.calbevel.doctor.net.data.GetGroupListData.GroupListData;

class GroupListResponseListener implements BaseResponseListener {

	final GroupListActivity activity;
	
	GroupListResponseListener(GroupListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData data, int error, String msg, BaseResponse response) {
		if (error == 0) {
			if (((GroupListData) response.data).hasnext == 0 || ((GroupListData) response.data).group_list == null || ((GroupListData) response.data).group_list.length == 0) {
				if (((GroupListData) response.data).group_list != null) {
					for (GroupDataItem item : ((GroupListData) response.data).group_list) {
						activity.groups.add(item);
					}
				}
				activity.handler.sendEmptyMessage(3);
			} else {
				GroupDataItem[] groupList = ((GroupListData) response.data).group_list;
				long pageTime = 0;
				String pageId = null;
				// The last group's group_id and time become the cursor for the next page.
				for (GroupDataItem item : groupList) {
					activity.groups.add(item);
					pageTime = item.time;
					pageId = item.group_id;
				}
				synchronized (activity) {
					activity.totalPages ++;
					// A new request object is built instead of reusing data. For a last group with
					// id "1042" and time 500, it gets page_id 1042 and page_time 500.
					activity.listData = new GetGroupListData(String.valueOf(activity.accountUid));
					activity.listData.page_flag = 2;
					try {
						// If the group id is not numeric, page_id is left as the new object set
						// it.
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
