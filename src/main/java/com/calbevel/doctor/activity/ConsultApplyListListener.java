/*
 * Handles one page of consult applications from the server. Its rows are appended to the
 * activity's item list. If the server reports more pages, the query for the next page is rebuilt
 * from the last row. The handler then gets message 1 when more can be loaded, 3 when this was the
 * last page, or 2 on error.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetConsultApplyData;

class ConsultApplyListListener implements BaseRequest.BaseResponseListener {
    final ConsultApplyListActivity activity;

    ConsultApplyListListener(ConsultApplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseRequestData req, int errno, String error, BaseResponse data) {
        if (errno == 0) {
            GetConsultApplyData.ConsultApplyListData listData = (GetConsultApplyData.ConsultApplyListData) data.data;
            boolean hasNext = false;
            // More pages are assumed only when hasnext is non-zero and the page has rows. An empty
            // page ends paging even if hasnext says otherwise.
            if (listData.hasnext != 0 && listData.apply_list != null && listData.apply_list.length != 0) {
                String orderId = null;
                long orderTime = 0l;
                // After the loop, orderId and orderTime hold the last row's values, which serve as
                // the cursor for the next page.
                for (GetConsultApplyData.ConsultApplyItemData itemData : listData.apply_list) {
                    activity.items.add(itemData);
                    orderId = itemData.order_id;
                    orderTime = itemData.pay_time;
                }
                hasNext = true;
                // Locked on the activity so the page counter and the next query are replaced
                // together.
                synchronized (activity) {
                    activity.pageCount++;
                    activity.consultApplyData = new GetConsultApplyData();
                    activity.consultApplyData.to_uid = String.valueOf(AccountManager.getInstance().getUid());
                    activity.consultApplyData.page_flag = 2;
                    try {
                        // A non-numeric order id is printed and leaves page_id as the new query
                        // object had it, while page_time is still set.
                        activity.consultApplyData.page_id = Long.parseLong(orderId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    activity.consultApplyData.page_time = orderTime;
                }
            } else {
                if (listData.apply_list != null) {
                    for (GetConsultApplyData.ConsultApplyItemData itemData : listData.apply_list) {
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
