/*
 * Handles one page of the user list request for the share screen, keeping only users who are not
 * blacklisted and whose user_type is not 0. A failed request sends handler message 5. A final or
 * empty page adds the matching users and sends 6. Otherwise the matching users are kept, the
 * incoming request becomes the next-page request anchored on the page's last user, and message 4
 * is sent.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetUserInfoListData;

class UserInfoListResponseListener implements BaseRequest.BaseResponseListener {
    final SelectShareActivity activity;

    UserInfoListResponseListener(SelectShareActivity activity) {
        this.activity = activity;
    }

    @Override // com.calbevel.doctor.net.BaseRequest.BaseResponseListener
    public void onResponse(BaseRequestData req, int netstatus, String msg, BaseResponse response) {
        long pageTime = 0;
        String pageId = null;
        if (netstatus != 0) {
            this.activity.handler.sendEmptyMessage(5);
        } else if (((GetUserInfoListData.UserInfoData) response.data).hasnext == 0 || ((GetUserInfoListData.UserInfoData) response.data).user_list == null || ((GetUserInfoListData.UserInfoData) response.data).user_list.length == 0) {
            if (((GetUserInfoListData.UserInfoData) response.data).user_list != null) {
                for (GetUserInfoListData.UserInfoDataItem item : ((GetUserInfoListData.UserInfoData) response.data).user_list) {
                    // Example: a blacklisted user, or one with user_type 0, is skipped; a user
                    // with user_type 1 who is not blacklisted is added.
                    if (!AccountManager.getInstance().isBlacklisted(item.uid) && item.user_type != 0) {
                        this.activity.users.add(item);
                    }
                }
            }
            this.activity.handler.sendEmptyMessage(6);
        } else {
            for (GetUserInfoListData.UserInfoDataItem item : ((GetUserInfoListData.UserInfoData) response.data).user_list) {
                if (!AccountManager.getInstance().isBlacklisted(item.uid) && item.user_type != 0) {
                    this.activity.users.add(item);
                }
                // The cursor follows the page's last user even when that user was filtered out, so
                // the next page starts after the whole page.
                pageTime = item.time;
                pageId = item.uid;
            }
            // reuse the request for the next page, starting after the last item
            synchronized (this.activity) {
                this.activity.totalPages++;
                // The request that produced this response is changed in place and kept, so req
                // must be a GetUserInfoListData.
                this.activity.requestData = (GetUserInfoListData) req;
                ((GetUserInfoListData) this.activity.requestData).page_flag = 2;
                ((GetUserInfoListData) this.activity.requestData).page_time = pageTime;
                // A non-numeric uid only prints the stack trace, and page_id stays at its value
                // from the earlier request.
                try {
                    ((GetUserInfoListData) this.activity.requestData).page_id = Long.parseLong(pageId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            this.activity.handler.sendEmptyMessage(4);
        }
    }
}
