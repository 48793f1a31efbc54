/*
 * Handles one page of the consult list request for the share screen. On success it keeps only
 * consults that have a group id, state 1 and an end time still in the future. It wraps each kept
 * consult as a ChatTarget in the activity's patients list, prepares the next-page request from the
 * page's last item and sends handler message 10. An empty page sends 12 and a failed request sends
 * 11.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetConsultListData;
import com.calbevel.doctor.net.data.GetUserInfoListData;
import com.calbevel.doctor.util.Util;

class ConsultListResponseListener implements BaseRequest.BaseResponseListener {
    final SelectShareActivity activity;

    ConsultListResponseListener(SelectShareActivity activity) {
        this.activity = activity;
    }

    @Override // com.calbevel.doctor.net.BaseRequest.BaseResponseListener
    public void onResponse(BaseRequestData req, int netstatus, String msg, BaseResponse response) {
        // These hold the start time and uid of the last consult in the page, kept or not, and they
        // anchor the next page.
        long pageTime = 0;
        String pageId = null;
        if (netstatus == 0) {
            // If the status is 0 but there is no data or no list, no handler message is sent at
            // all.
            if (response.data != null && ((GetConsultListData.ConsultListData) response.data).consult_list != null) {
                if (((GetConsultListData.ConsultListData) response.data).consult_list.length == 0) {
                    this.activity.handler.sendEmptyMessage(12);
                } else {
                    // seconds, to compare with the consults' end time
                    long currentTime = System.currentTimeMillis() / 1000;
                    // The activity's monitor is held while the list, the page count and the next
                    // request change together.
                    synchronized (this.activity) {
                        for (GetConsultListData.ConsultDataItem item : ((GetConsultListData.ConsultListData) response.data).consult_list) {
                            // Example: with currentTime 1000, a consult with state 1, a group id
                            // and end_time 1200 is kept. The same consult with end_time 900, or
                            // with an empty group id, is dropped.
                            if (!Util.isEmpty(item.easemob_group_id) && item.consult_state == 1 && item.end_time > currentTime) {
                                GetUserInfoListData.UserInfoDataItem target = new GetUserInfoListData.UserInfoDataItem();
                                target.uid = item.uid;
                                target.nick_name = item.nick_name;
                                target.real_name = item.real_name;
                                target.user_type = 0;
                                target.head = item.group_head;
                                this.activity.patients.add(new ChatTarget(item.easemob_group_id, target));
                            }
                            // This is recorded for every item, so the cursor sits on the page's
                            // last consult even when that consult was filtered out.
                            pageTime = item.start_time;
                            pageId = item.uid;
                        }
                        this.activity.totalPages++;
                        // A fresh request for the current account's uid, with page_flag 2 and the
                        // last item's time and id, replaces the previous one.
                        this.activity.requestData = new GetConsultListData();
                        ((GetConsultListData) this.activity.requestData).to_uid = String.valueOf(AccountManager.getInstance().getUid());
                        ((GetConsultListData) this.activity.requestData).page_flag = 2;
                        ((GetConsultListData) this.activity.requestData).page_time = pageTime;
                        // A uid that is not numeric only prints the stack trace and leaves page_id
                        // unset by this response.
                        try {
                            ((GetConsultListData) this.activity.requestData).page_id = Long.parseLong(pageId);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    // Message 10 is sent after the lock has been released.
                    this.activity.handler.sendEmptyMessage(10);
                }
            }
        } else {
            this.activity.handler.sendEmptyMessage(11);
        }
    }
}
