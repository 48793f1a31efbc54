/*
 * Handles one page of the coupon list reply by appending its coupons to the activity's list. While
 * the server reports more pages, it builds the next page request from the last coupon and calls
 * loadMore. Otherwise it signals the handler that loading finished (4), or failed (3) on an error.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetCouponsData;

class SendHongBaoCouponsListener implements BaseResponseListener {
    
    final SendHongBaoActivity activity;
    
    
    SendHongBaoCouponsListener(SendHongBaoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onResponse(BaseRequestData request, int errorCode, String error,
            BaseResponse response) {
        if (errorCode == 0) {
            // Paging continues only when hasnext is nonzero and the page holds at least one
            // coupon, because the cursor is taken from the last item.
            if (((GetCouponsData.CouponsListData)response.data).hasnext != 0 &&
                    ((GetCouponsData.CouponsListData)response.data).coupon_list != null &&
                    ((GetCouponsData.CouponsListData)response.data).coupon_list.length != 0) {
                long pageTime = 0;
                String pageFlag = null;
                // After the loop, pageTime and pageFlag hold the last coupon's values; with three
                // coupons, they are the third one's active_time and code.
                for (GetCouponsData.CouponsItemData data : 
                    ((GetCouponsData.CouponsListData)response.data).coupon_list) {
                    activity.coupons.add(data);
                    pageTime = data.active_time;
                    pageFlag = data.code;
                }
                // the next page starts after the last received coupon
                synchronized (activity) {
                    // totalPages is bumped and the fresh request is built together under the
                    // activity's monitor.
                    ++activity.totalPages;
                    activity.couponsRequestData = new GetCouponsData();
                    activity.couponsRequestData.to_uid = String.valueOf(AccountManager.getInstance().getUid());
                    activity.couponsRequestData.page_flag = 2;
                    activity.couponsRequestData.page_id = pageFlag;
                    activity.couponsRequestData.page_time = pageTime;
                }
                activity.loadMore();
            }
            else {
                // The final page may still carry coupons, so they are kept before completion is
                // reported.
                if (((GetCouponsData.CouponsListData)response.data).coupon_list != null) {
                    for (GetCouponsData.CouponsItemData data : 
                        ((GetCouponsData.CouponsListData)response.data).coupon_list) {
                        activity.coupons.add(data);
                    }
                }
                activity.handler.sendEmptyMessage(4);
            }
        }
        else {
            activity.handler.sendEmptyMessage(3);
        }
    }
    
}
