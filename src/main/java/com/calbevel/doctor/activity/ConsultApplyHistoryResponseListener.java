/*
 * Loads pages of expired consultation applies into the history activity. Each page's items are
 * appended to the activity's list. When more pages exist, it prepares the next request from the
 * last item, then signals the handler: 1 for loaded, 2 for error, 3 for the end of the list.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetConsultApplyData;
import com.calbevel.doctor.net.data.GetExpiredApplyData;

class ConsultApplyHistoryResponseListener implements BaseRequest.BaseResponseListener {
	
	final ConsultApplyHistoryActivity activity;
	
	ConsultApplyHistoryResponseListener(ConsultApplyHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData request, int code, String msg, BaseResponse response) {
		if (0 == code) {
            // The last page is reached when hasnext is 0 or the list is null or empty; any items
            // on that page are still appended.
            if (0 == ((GetExpiredApplyData.ExpiredApplyListData)response.data).hasnext
                    || null == ((GetExpiredApplyData.ExpiredApplyListData)response.data).expired_list
                    || 0 >= ((GetExpiredApplyData.ExpiredApplyListData)response.data).expired_list.length) {
                if (null != ((GetExpiredApplyData.ExpiredApplyListData)response.data).expired_list) {
                    for (GetConsultApplyData.ConsultApplyItemData data : ((GetExpiredApplyData.ExpiredApplyListData)response.data).expired_list) {
                        activity.items.add(data);
                    }
                }
                activity.handler.sendEmptyMessage(3);

                return;
            }
            
            // The loop leaves payTime and orderId holding the values of the last item, which act
            // as the cursor for the next page.
            long payTime = 0;
            String orderId = null;
            for (GetConsultApplyData.ConsultApplyItemData data : ((GetExpiredApplyData.ExpiredApplyListData)response.data).expired_list) {
                activity.items.add(data);
                payTime = data.pay_time;
                orderId = data.order_id;
            }

            // The page count and the next request object are replaced under the activity's lock,
            // so readers holding it see both changes together.
            synchronized (activity) {
            	activity.pageCount++;
            	activity.consultApplyData = new GetConsultApplyData();
            	activity.consultApplyData.to_uid = String.valueOf(AccountManager.getInstance().getUid());
            	// page_flag 2 asks for the following page, anchored at page_id and page_time.
            	activity.consultApplyData.page_flag = 2;	// 翻页
            	
            	try {
					// If the order id is not numeric, the exception is printed and page_id keeps
					// its default, while page_time is still set.
					activity.consultApplyData.page_id = Long.parseLong(orderId);
				} catch (NumberFormatException e) {
					e.printStackTrace();
				}
            	activity.consultApplyData.page_time = payTime;
            }
            activity.handler.sendEmptyMessage(1);
        } else {
        	activity.handler.sendEmptyMessage(2);
        }
	}
}
