/*
 * Appends one page of followers to the activity's items and posts a message to the handler: 3 for
 * the last or an empty page, 1 when more pages follow, 2 on a nonzero error code. When more pages
 * follow, it also records the paging cursor from the last user in the page.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoData;
import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;
import com.calbevel.image.Logger;

class FollowerListResponseListener implements BaseResponseListener {

	final FollowerListActivity	activity;

	FollowerListResponseListener(FollowerListActivity context) {
		activity = context;
	}
	@Override
	public void onResponse(BaseRequestData data, int errorcode, String msg, BaseResponse obj) {
		Logger.log(activity.pageName, "getFollowList onResponse errorcode = " + errorcode + ", msg = " + msg);
		if (errorcode == 0) {
			UserInfoData listResult = (UserInfoData) obj.data;

			// A hasnext of 0 marks the final page, but its users are still added before message 3.
			if (listResult.hasnext == 0 || listResult.user_list == null || listResult.user_list.length == 0) {
				if (listResult.user_list != null && listResult.user_list.length > 0) {
					for (UserInfoDataItem elem : listResult.user_list) {
						activity.items.add(elem);
					}
				}

				activity.handler.sendEmptyMessage(3);

			} else {

				String strId = null;
				long time = 0;
				for (UserInfoDataItem elem : listResult.user_list) {
					activity.items.add(elem);
					time = elem.time;
					strId = elem.uid;

				}

				// The request just answered is reused as the next page's request. Its page_time
				// and page_id come from the last item, and pageCount counts the pages loaded.
				synchronized (activity) {
					activity.pageCount++;
					activity.listData = (GetUserInfoListData) data;
					activity.listData.page_flag = 2;
					activity.listData.page_time = time;
					try {
						// A non-numeric uid leaves page_id as it was in the reused request.
						activity.listData.page_id = Long.parseLong(strId);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}

				activity.handler.sendEmptyMessage(1);
			}

		} else {//请求失败
			activity.handler.sendEmptyMessage(2);
		}

	}

}
