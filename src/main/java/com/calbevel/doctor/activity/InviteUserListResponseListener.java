/*
 * Consumes one page of the invited-patient list, appending its items to the activity. When more
 * pages remain, it rewrites the shared request data to continue after the last item. It sends
 * message 1 after such a page, 3 at the end of the list and 2 on failure.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetInviteListData;

class InviteUserListResponseListener implements BaseRequest.BaseResponseListener {
    final InviteUserListActivity activity;

    InviteUserListResponseListener(InviteUserListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseRequestData data, int status, String message, BaseResponse response) {
        if (status == 0 && response.data != null) {
            GetInviteListData.InviteListItem[] list = ((GetInviteListData.InviteListData) response.data).patient_list;
            // This is the last page when hasnext is 0 or the list is null or empty. Any items
            // present are still added and message 3 ends paging.
            if (((GetInviteListData.InviteListData) response.data).hasnext == 0 || list == null || list.length == 0) {
                if (list != null) {
                    for (GetInviteListData.InviteListItem item : list) {
                        activity.items.add(item);
                    }
                }
                activity.handler.sendEmptyMessage(3);
                return;
            }

            // The loop keeps the invite time and phone of the final item as the cursor for the
            // next request. For example, items timed 100, 90 and 80 leave page_time 80.
            long lastTime = 0;
            String lastId = null;
            for (GetInviteListData.InviteListItem item : list) {
                activity.items.add(item);
                lastTime = item.invite_time;
                lastId = item.phone;
            }

            // The page count and all three cursor fields change together under the activity lock,
            // and page_flag is set to 2 for every follow-on request.
            synchronized (activity) {
                ++activity.pageCount;
                activity.listRequestData.page_flag = 2;
                activity.listRequestData.page_time = lastTime;
                activity.listRequestData.page_id = lastId;
            }
            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
