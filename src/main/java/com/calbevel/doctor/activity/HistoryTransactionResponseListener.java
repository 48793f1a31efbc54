/*
 * Builds the transaction history from paged order replies, keeping only orders whose income_state
 * is 1 or 2. A last page (hasnext 0 or no orders) sends message 3. A full page counts totalPages,
 * builds a new cursor query, and sends message 1. Errors send message 2.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetHistoryTransactionData;
import com.calbevel.doctor.net.data.GetHistoryTransactionData.HistoryTransactionData;
import com.calbevel.doctor.net.data.GetHistoryTransactionData.TransactionItemData;

class HistoryTransactionResponseListener implements BaseResponseListener {

	final HistoryTransactionActivity activity;
	
	HistoryTransactionResponseListener(HistoryTransactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData data, int error, String msg, BaseResponse response) {
		if (error == 0) {
			if (((HistoryTransactionData) response.data).hasnext == 0 || ((HistoryTransactionData) response.data).order_list == null || ((HistoryTransactionData) response.data).order_list.length == 0) {
				if (((HistoryTransactionData) response.data).order_list != null) {
					for (TransactionItemData item : ((HistoryTransactionData) response.data).order_list) {
						if (item.income_state == 1 || item.income_state == 2) {
							activity.records.add(item);
						}
					}
				}
				activity.handler.sendEmptyMessage(3);
			} else {
				TransactionItemData[] orderList = ((HistoryTransactionData) response.data).order_list;
				long pageTime = 0;
				String pageId = null;
				for (TransactionItemData item : orderList) {
					// The filter applies only to records, while the cursor below advances over
					// every order, so a page whose orders are all filtered out still moves
					// forward.
					if (item.income_state == 1 || item.income_state == 2) {
						activity.records.add(item);
					}
					// The cursor uses order_start_time and order_id rather than a user time and
					// uid.
					pageTime = item.order_start_time;
					pageId = item.order_id;
				}
				synchronized (activity) {
					activity.totalPages ++;
					// A fresh query is built for each page. Here page_id is assigned as the id
					// string with no parsing, and to_uid is the current account's uid from
					// AccountManager. For a last order with id A started at 500, the query gets
					// page_id A and page_time 500.
					activity.query = new GetHistoryTransactionData();
					activity.query.page_flag = 2;
					activity.query.page_id = pageId;
					activity.query.page_time = pageTime;
					activity.query.to_uid = AccountManager.getInstance().getUid();
				}
				activity.handler.sendEmptyMessage(1);
			}
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}

}
