/*
 * Handles one page of the group member list, appending its members to the activity. When more
 * members remain, it reuses the request data with a cursor built from the last member. It sends
 * message 1 after such a page, 3 at the end of the list and 2 on failure.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetGroupMemberListData;
import com.calbevel.doctor.net.data.GetUserInfoListData;

class ManageGroupMembersResponseListener implements BaseRequest.BaseResponseListener {
    final ManageGroupActivity activity;

    ManageGroupMembersResponseListener(ManageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseRequestData data, int status, String message, BaseResponse response) {
        if (status == 0) {
            // The last page is reached when hasnext is 0 or the list is null or empty. Any members
            // that page carries are still added before message 3.
            if (((GetGroupMemberListData.GroupMemberListData) response.data).hasnext == 0 || ((GetGroupMemberListData.GroupMemberListData) response.data).user_list == null ||
                    ((GetGroupMemberListData.GroupMemberListData) response.data).user_list.length == 0) {
                if (((GetGroupMemberListData.GroupMemberListData) response.data).user_list != null) {
                    for (GetUserInfoListData.UserInfoDataItem item : ((GetGroupMemberListData.GroupMemberListData) response.data).user_list) {
                        activity.members.add(item);
                    }
                }

                activity.handler.sendEmptyMessage(3);
                return;
            }

            GetUserInfoListData.UserInfoDataItem[] uList = ((GetGroupMemberListData.GroupMemberListData) response.data).user_list;
            long lastTime = 0;
            String lastId = null;
            // The final member's time and uid become page_time and page_id for the next call. For
            // example, a last member with uid "1024" and time 500 gives page_id 1024 and page_time
            // 500.
            for (GetUserInfoListData.UserInfoDataItem item : uList) {
                activity.members.add(item);
                lastTime = item.time;
                lastId = item.uid;
            }

            // The request object and the page counter change together under the activity lock. A
            // uid that is not numeric leaves page_id as it was, while page_time still moves on.
            synchronized (activity) {
                ++activity.lastPage;
                activity.memberListData = (GetGroupMemberListData) data;
                activity.memberListData.page_flag = 2;
                try {
                    activity.memberListData.page_id = Long.parseLong(lastId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                activity.memberListData.page_time = lastTime;
            }

            activity.handler.sendEmptyMessage(1);
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
