/*
 * Handles each page of the coupon list reply for the coupons screen. On success it appends the
 * page's coupons to the shared list and, when more pages exist, builds the next page's request
 * from the last coupon. The screen's handler then gets message 2, message 3 for a final or empty
 * page, or message 1 on failure.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetCouponsData;
import com.calbevel.doctor.chat.AccountManager;

class MyCouponsResponseListener implements BaseRequest.BaseResponseListener {

    final MyCouponsActivity activity;

    MyCouponsResponseListener(MyCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseRequestData requestData, int responseCode, String errorMessage, BaseResponse response) {
        if (responseCode == 0) {
            // A page is final when hasnext is 0 or the list is null or empty. In that case no next
            // request is built.
            if (((GetCouponsData.CouponsListData) response.data).hasnext == 0
                    || ((GetCouponsData.CouponsListData) response.data).coupon_list == null
                    || ((GetCouponsData.CouponsListData) response.data).coupon_list.length == 0) {
                // A final page can still carry coupons, so they are appended and the total is
                // taken, but only when the array is not null.
                if (((GetCouponsData.CouponsListData) response.data).coupon_list != null) {
                    activity.couponCount = ((GetCouponsData.CouponsListData) response.data).total_num;
                    for (GetCouponsData.CouponsItemData d: ((GetCouponsData.CouponsListData) response.data).coupon_list) {
                        activity.coupons.add(d);
                    }
                }
                activity.handler.sendEmptyMessage(3);
                return;
            }

            activity.couponCount = ((GetCouponsData.CouponsListData) response.data).total_num;
            long lastActiveTime = 0;
            String lastCouponId = null;
            // After the loop, the two locals hold the active time and code of the last coupon,
            // which become the cursor for the next page.
            for (GetCouponsData.CouponsItemData d: ((GetCouponsData.CouponsListData) response.data).coupon_list) {
                activity.coupons.add(d);
                lastActiveTime = d.active_time;
                lastCouponId = d.code;
            }

            // prepare the request for the next page, starting after the last coupon
            synchronized (activity) {
                activity.lastPage++;
                activity.couponsRequestData = new GetCouponsData();
                activity.couponsRequestData.to_uid = String.valueOf(AccountManager.getInstance().getUid());
                activity.couponsRequestData.page_flag = 2;
                activity.couponsRequestData.page_id = lastCouponId;
                activity.couponsRequestData.page_time = lastActiveTime;
            }

            activity.handler.sendEmptyMessage(2);
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }
}
