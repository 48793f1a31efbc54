/*
 * Handles a page of withdrawal records, keeping only items whose withdrawal_state is 1, 2 or 3 and
 * tracking whether more pages remain. With hasnext non-zero and a non-empty page, it builds the
 * next request from the last item and sends message 1. Otherwise it adds any matching items and
 * sends message 3, while a failed call sends message 2.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetWithdrawRecordData;
import com.calbevel.doctor.net.data.GetWithdrawRecordData.WithdrawItemData;
import com.calbevel.doctor.net.data.GetWithdrawRecordData.WithdrawRecordData;

class WithdrawRecordResponseListener implements BaseResponseListener {
	final WithdrawRecordActivity activity;

	WithdrawRecordResponseListener(WithdrawRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(BaseRequestData requestData, int status, String message, BaseResponse response) {
		if (status == 0) {
			if (((WithdrawRecordData) response.data).hasnext != 0 && ((WithdrawRecordData) response.data).withdrawal_list != null && (((WithdrawRecordData) response.data).withdrawal_list.length != 0)) {
				long page_time = 0;
				long page_id = 0;
				for (WithdrawItemData item : ((WithdrawRecordData) response.data).withdrawal_list) {
					// The state filter decides which items are shown, but the cursor is taken from
					// every item, so a filtered-out last item still sets where the next page
					// starts.
					if (item.withdrawal_state == 1 || item.withdrawal_state == 2 || item.withdrawal_state == 3) {
						this.activity.records.add(item);
					}
					page_time = item.withdrawal_time;
					page_id = item.withdrawal_id;
				}
				synchronized (this.activity) {
					this.activity.pageCount++;
					// continue paging after the last item received
					this.activity.recordRequestData = new GetWithdrawRecordData();
					this.activity.recordRequestData.page_flag = 2;
					this.activity.recordRequestData.page_id = page_id;
					this.activity.recordRequestData.page_time = page_time;
					// The new request carries the signed-in user's uid as a string, since it is
					// built fresh rather than taken from the previous request.
					this.activity.recordRequestData.to_uid = String.valueOf(AccountManager.getInstance().getUid());
				}
				this.activity.handler.sendEmptyMessage(1);
			} else {
				if (((WithdrawRecordData) response.data).withdrawal_list != null) {
					for (WithdrawItemData item : ((WithdrawRecordData) response.data).withdrawal_list) {
						if (item.withdrawal_state == 1 || item.withdrawal_state == 2 || item.withdrawal_state == 3) {
							this.activity.records.add(item);
						}
					}
				}
				this.activity.handler.sendEmptyMessage(3);
			}
		} else {
			this.activity.handler.sendEmptyMessage(2);
		}
	}
}
