/*
 * Handles one page of a patient's consult history. Its rows are appended to the activity's item
 * list. When the server says more remain, the next-page query is rebuilt from the last row's group
 * id and end time. The handler gets message 1 if more pages follow, 3 on the last page, or 2 on
 * error.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetConsultHistoryData;

class ConsultHistoryResponseListener implements BaseRequest.BaseResponseListener {
    final ConsultHistoryActivity activity;

    ConsultHistoryResponseListener(ConsultHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseRequestData req, int errno, String error, BaseResponse data) {
        // Unlike the application list, a null response or null payload here counts as an error and
        // is not read.
        if (errno == 0 && data != null && data.data != null) {
            GetConsultHistoryData.ConsultHistoryListData listData = (GetConsultHistoryData.ConsultHistoryListData) data.data;
            boolean hasNext = false;
            // An empty page ends paging even when hasnext is non-zero.
            if (listData.hasnext != 0 && listData.consult_list != null && listData.consult_list.length != 0) {
                String groupId = null;
                long endTime = 0l;
                // Only the last row's groupId and endTime survive the loop, and they become the
                // cursor. For example, rows with end times 500, 400 and 300 leave endTime at 300.
                for (GetConsultHistoryData.ConsultHistoryItemData itemData : listData.consult_list) {
                    activity.items.add(itemData);
                    groupId = itemData.group_id;
                    endTime = itemData.end_time;
                }
                hasNext = true;
                // The counter and the query are replaced under the activity's lock so readers see
                // a matching pair.
                synchronized (activity) {
                    activity.pageCount++;
                    activity.consultHistoryData = new GetConsultHistoryData();
                    // The activity's patient id is carried over so that later pages stay on the
                    // same patient.
                    activity.consultHistoryData.patient_id = activity.patientId;
                    activity.consultHistoryData.to_uid = String.valueOf(AccountManager.getInstance().getUid());
                    activity.consultHistoryData.page_flag = 2;
                    try {
                        // A non-numeric group id is printed, and page_id keeps the value the new
                        // object had.
                        activity.consultHistoryData.page_id = Long.parseLong(groupId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    activity.consultHistoryData.page_time = endTime;
                }
            } else {
                if (listData.consult_list != null) {
                    for (GetConsultHistoryData.ConsultHistoryItemData itemData : listData.consult_list) {
                        activity.items.add(itemData);
                    }
                }
            }
            if (hasNext) {
                activity.handler.sendEmptyMessage(1);
            } else {
                activity.handler.sendEmptyMessage(3);
            }
        } else {
            activity.handler.sendEmptyMessage(2);
        }
    }
}
