/*
 * Handles a page of trade history for the wallet history screen by appending trades to items and
 * tracking whether more pages remain. When hasnext is non-zero and the page holds trades, a fresh
 * request is built to continue from the last trade and message 1 is sent. Otherwise any trades are
 * still added and message 3 marks the end, while a failed call sends message 2.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetTradeHistoryData;
import com.calbevel.doctor.net.data.GetTradeHistoryData.TradeHistoryData;
import com.calbevel.doctor.net.data.GetTradeHistoryData.TradeHistoryItem;

class WalletCutHistoryResponseListener implements BaseResponseListener {
	final WalletCutHistoryActivity activity;

	WalletCutHistoryResponseListener(WalletCutHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData requestData, int status, String message, BaseResponse response) {
		if (status == 0) {
			if (((TradeHistoryData) response.data).hasnext != 0 && ((TradeHistoryData) response.data).trade_list != null && (((TradeHistoryData) response.data).trade_list.length != 0)) {
				long page_time = 0;
				String page_id = null;
				// After the loop, page_time and page_id hold the last trade's values, which form
				// the cursor set below.
				for (TradeHistoryItem item : ((TradeHistoryData) response.data).trade_list) {
					this.activity.items.add(item);
					page_time = item.trade_time;
					page_id = item.trade_id;
				}
				// The page count and the replacement request change under the activity's lock, and
				// page_flag 2 is set on the new request.
				synchronized (this.activity) {
					activity.totalPages++;
					// continue paging after the last item received
					activity.historyData = new GetTradeHistoryData();
					activity.historyData.page_flag = 2;
					activity.historyData.page_id = page_id;
					activity.historyData.page_time = page_time;
				}
				activity.handler.sendEmptyMessage(1);
			} else {
				if (((TradeHistoryData) response.data).trade_list != null) {
					for (TradeHistoryItem item : ((TradeHistoryData) response.data).trade_list) {
						this.activity.items.add(item);
					}
				}
				activity.handler.sendEmptyMessage(3);
			}
		} else {
			activity.handler.sendEmptyMessage(2);
		}
	}
}
