/*
 * Appends each page of coupons from the server to the activity's coupons list and prepares the
 * request for the following page. When more pages exist it builds a new GetCouponsData that
 * continues from the last coupon received and posts what 1; a final page posts what 3, and a
 * nonzero result posts what 2. On the final page coupons are still added when the list is present.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetCouponsData;

class CouponListResponseListener implements BaseResponseListener {

	final SelectCouponActivity activity;

	CouponListResponseListener(SelectCouponActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData data, int result, String msg,
			BaseResponse response) {
		if (result == 0) {

			if (((GetCouponsData.CouponsListData) response.data).hasnext != 0
					&& ((GetCouponsData.CouponsListData) response.data).coupon_list != null
					&& ((GetCouponsData.CouponsListData) response.data).coupon_list.length != 0) {

				// After the loop these hold the last coupon's code and expire_time; a page ending
				// with code X expiring at 50 yields a next request with page_id X and page_time
				// 50.
				String pageId = null;
				long pageTime = 0;
				for (GetCouponsData.CouponsItemData item : ((GetCouponsData.CouponsListData) response.data).coupon_list) {
					activity.coupons.add(item);
					pageId = item.code;
					pageTime = item.expire_time;
				}
				// The page counter and the next request are replaced together under the activity's
				// lock, so other code that locks the activity never sees one updated without the
				// other.
				synchronized (activity) {
					++activity.pageCount;
					activity.couponsData = new GetCouponsData();
					activity.couponsData.to_uid = String.valueOf(AccountManager.getInstance().getUid());
					activity.couponsData.page_flag = 2;
					activity.couponsData.page_id = pageId;
					activity.couponsData.page_time = pageTime;
				}
				activity.handler.sendEmptyMessage(1);
			} else {
				if (((GetCouponsData.CouponsListData) response.data).coupon_list != null) {
					for (GetCouponsData.CouponsItemData item : ((GetCouponsData.CouponsListData) response.data).coupon_list) {
						activity.coupons.add(item);
					}
				}
				activity.handler.sendEmptyMessage(3);
			}

		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}

}
