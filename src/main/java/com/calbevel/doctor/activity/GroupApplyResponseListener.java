/*
 * Appends one page of group applications to the activity's applies list and posts a handler
 * message: 3 for the last or an empty page, 1 when more follow, 2 on error. When more follow, it
 * builds a fresh GetGroupApplyListData as the next-page cursor from the last item's time and
 * group_id.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetGroupApplyListData;
import com.calbevel.doctor.net.data.GetGroupApplyListData.GroupApplyItem;
import com.calbevel.doctor.net.data.GetGroupApplyListData.GroupApplyListData;

class GroupApplyResponseListener implements BaseResponseListener {

	final GroupApplyActivity	activity;

	GroupApplyResponseListener(GroupApplyActivity context) {
		activity = context;
	}
	@Override
	public void onResponse(BaseRequestData data, int errorcode, String msg, BaseResponse obj) {
		if (errorcode == 0) {
			GroupApplyListData listResult = (GroupApplyListData) obj.data;
			// A hasnext of 0 means there is no later page, but this page's items are still added.
			if (listResult.hasnext == 0 || listResult.user_list == null || listResult.user_list.length == 0) {
				if (listResult.user_list != null && listResult.user_list.length > 0) {
					for (GroupApplyItem elem : listResult.user_list) {
						activity.applies.add(elem);
					}
				}

				activity.handler.sendEmptyMessage(3);

			} else {

				String strId = null;
				long time = 0;
				for (GroupApplyItem elem : listResult.user_list) {
					activity.applies.add(elem);
					time = elem.time;
					strId = elem.group_id;

				}

				synchronized (activity) {
					activity.pageCount++;
					// A new request object is made here, so fields other than the paging ones keep
					// their defaults.
					activity.listData = new GetGroupApplyListData();
					activity.listData.page_flag = 2;
					try {
						// A non-numeric group_id leaves page_id at its default, while page_time is
						// still set.
						activity.listData.page_id = Long.parseLong(strId);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
					activity.listData.page_time = time;

				}

				activity.handler.sendEmptyMessage(1);
			}

		} else {//请求失败
			activity.handler.sendEmptyMessage(2);
		}
	}

}
