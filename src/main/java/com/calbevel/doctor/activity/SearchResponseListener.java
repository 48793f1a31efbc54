/*
 * Merges one page of user search results into the search activity and prepares the following page.
 * A response counts only if its request's keyword and page_index still match the activity's; stale
 * responses are ignored with no message. Errors post what 2, a page with more to come posts what 1
 * and the final page posts what 3.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetUserInfoListData;

class SearchResponseListener implements BaseResponseListener {

	final SearchActivity activity;

	SearchResponseListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData data, int errCode, String errMsg,
			BaseResponse response) {
		GetUserInfoListData userInfoListData = (GetUserInfoListData) data;
		// If the user searched a new keyword after page 0 of the old one was sent, the old keyword
		// no longer equals activity.keyword and that page is dropped.
		if (userInfoListData != null && userInfoListData.keyword != null
				&& userInfoListData.keyword.equals(activity.keyword)
				&& userInfoListData.page_index == activity.pageIndex) {
			if (errCode != 0 || response == null || response.data == null) {
				activity.handler.sendEmptyMessage(2);
			} else {
				if (((GetUserInfoListData.UserInfoData) response.data).hasnext != 0
						&& ((GetUserInfoListData.UserInfoData) response.data).user_list != null
						&& ((GetUserInfoListData.UserInfoData) response.data).user_list.length > 0) {

					for (GetUserInfoListData.UserInfoDataItem user : ((GetUserInfoListData.UserInfoData) response.data).user_list) {
						activity.items.add(user);
					}

					// The request object is reused: its page_index goes from 0 to 1 after the
					// first page, so the next load asks for page 1, under the lock shared with
					// other code that locks the activity.
					synchronized (activity) {
						activity.userInfoData = userInfoListData;
						activity.userInfoData.page_index++;
					}
					activity.handler.sendEmptyMessage(1);
				} else {
					if (((GetUserInfoListData.UserInfoData) response.data).user_list != null) {
						for (GetUserInfoListData.UserInfoDataItem user : ((GetUserInfoListData.UserInfoData) response.data).user_list) {
							activity.items.add(user);
						}
					}
					activity.handler.sendEmptyMessage(3);
				}

			}

		}

	}

}
