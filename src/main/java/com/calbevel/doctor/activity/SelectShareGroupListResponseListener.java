/*
 * Handles one page of the group list request for the share screen. A failed request sends handler
 * message 2. A last page (hasnext 0) or an empty list adds whatever groups are present and sends
 * 3. Otherwise every group is added, the activity's requestData is replaced by a next-page request
 * anchored on the last group's time and id, the page count rises and message 1 is sent.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetGroupListData;

class SelectShareGroupListResponseListener implements BaseRequest.BaseResponseListener {
    final SelectShareActivity activity;

    SelectShareGroupListResponseListener(SelectShareActivity activity) {
        this.activity = activity;
    }

    @Override // com.calbevel.doctor.net.BaseRequest.BaseResponseListener
    public void onResponse(BaseRequestData req, int netstatus, String msg, BaseResponse response) {
        long pageTime = 0;
        String pageId = null;
        if (netstatus != 0) {
            this.activity.handler.sendEmptyMessage(2);
        } else if (((GetGroupListData.GroupListData) response.data).hasnext == 0 || ((GetGroupListData.GroupListData) response.data).group_list == null || ((GetGroupListData.GroupListData) response.data).group_list.length == 0) {
            if (((GetGroupListData.GroupListData) response.data).group_list != null) {
                for (GetGroupListData.GroupDataItem item : ((GetGroupListData.GroupListData) response.data).group_list) {
                    this.activity.groups.add(item);
                }
            }
            this.activity.handler.sendEmptyMessage(3);
        } else {
            // Example: groups with ids 101 and then 205 leave pageId as 205 and pageTime as the
            // 205 group's time.
            for (GetGroupListData.GroupDataItem item : ((GetGroupListData.GroupListData) response.data).group_list) {
                this.activity.groups.add(item);
                pageTime = item.time;
                pageId = item.group_id;
            }
            // prepare the request for the next page, starting after the last item
            synchronized (this.activity) {
                this.activity.totalPages++;
                // A new request for the current account's uid replaces the old one instead of
                // reusing req.
                this.activity.requestData = new GetGroupListData(String.valueOf(AccountManager.getInstance().getUid()));
                ((GetGroupListData) this.activity.requestData).page_flag = 2;
                // A non-numeric group id only prints the stack trace; page_time is still set
                // afterwards.
                try {
                    ((GetGroupListData) this.activity.requestData).page_id = Long.parseLong(pageId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                ((GetGroupListData) this.activity.requestData).page_time = pageTime;
            }
            this.activity.handler.sendEmptyMessage(1);
        }
    }
}
