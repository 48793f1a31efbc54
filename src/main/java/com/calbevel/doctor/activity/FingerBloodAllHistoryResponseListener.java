/*
 * Turns one page of finger-blood history from the server into FingerBloodRecords, one per day in
 * day_list, and appends them to the activity's records list. It then moves the recordData paging
 * cursor to the last record of the last day, so the next request continues after it. It posts
 * handler message 1 when days arrived, 3 when the page is empty, and 2 on error.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.data.FingerBloodRecords;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetFingerBloodRecordData.FingerBLoodRecordData;
import com.calbevel.doctor.net.data.GetFingerBloodRecordData.FingerBloodRecordDataItem;
import com.calbevel.doctor.net.data.GetFingerBloodRecordData.FingerBloodRecordDataItemDay;

class FingerBloodAllHistoryResponseListener implements BaseResponseListener {

	final FingerBloodAllHistoryActivity	activity;

	FingerBloodAllHistoryResponseListener(FingerBloodAllHistoryActivity context) {
		activity = context;
	}

	@Override
	public void onResponse(BaseRequestData data, int errorcode, String msg,
			BaseResponse obj) {
		if (errorcode == 0 && obj.data != null && ((FingerBLoodRecordData) obj.data).day_list != null) {
			FingerBLoodRecordData recordResult = (FingerBLoodRecordData) obj.data;
			if (recordResult.day_list.length > 0) {
				AccountManager.getInstance().setRecordType(activity.uid, 6);
				int size = recordResult.day_list.length;
				for (FingerBloodRecordDataItemDay item : recordResult.day_list) {
					// day_time is in seconds and the long literal makes the product long, e.g.
					// 1500000000 becomes 1500000000000 milliseconds.
					FingerBloodRecords mRecords = new FingerBloodRecords(item.day_time * 1000L);
					mRecords.handleFingerBloodRequest(item);
					activity.records.add(mRecords);
				}
				synchronized (activity) {
					// The cursor comes from the last day's last record; if that day has no
					// records, the previous cursor stays.
					FingerBloodRecordDataItem[] arr = recordResult.day_list[size - 1].record_list;
					if (arr != null && arr.length > 0) {
						activity.recordData.page_flag = 2;
						activity.recordData.page_time = arr[arr.length - 1].time;
					}
				}
				//加载完成
				activity.handler.sendEmptyMessage(1);
			}else{
				//没有更多
				activity.handler.sendEmptyMessage(3);
			} 
		}else if(errorcode == 0 && obj.data != null ) {
			//没有更多
			activity.handler.sendEmptyMessage(3);
		} else {
			//请求失败
			activity.handler.sendEmptyMessage(2);
		}

	}

}
