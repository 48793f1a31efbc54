/*
 * Builds the detail screen's FingerBloodRecords for one day from the server response and stores it
 * in activity.bloodRecords. It then posts handler message 1, or 2 when the request failed or
 * returned no days.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.data.FingerBloodRecords;
import com.calbevel.doctor.data.FingerBloodRecordsData;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetFingerBloodRecordData.FingerBLoodRecordData;
import com.calbevel.doctor.net.data.GetFingerBloodRecordData.FingerBloodRecordDataItem;

import java.util.Date;

class FingerBloodHistoryDetailResponseListener implements BaseResponseListener {

	final FingerBloodHistoryDetailActivity	activity;

	FingerBloodHistoryDetailResponseListener(FingerBloodHistoryDetailActivity context) {
		activity = context;
	}

	@Override
	public void onResponse(BaseRequestData data, int errorcode, String msg, BaseResponse obj) {
		if (errorcode == 0) {
			if (obj.data != null && ((FingerBLoodRecordData) obj.data).day_list != null
					&& ((FingerBLoodRecordData) obj.data).day_list.length > 0) {
				AccountManager.getInstance().setRecordType(activity.uid, 6);
				Date date = new Date(activity.time);

				// The container is keyed by the activity's own time rather than a day_time from
				// the response, and it replaces any earlier bloodRecords before it is filled.
				FingerBloodRecords mRecords = new FingerBloodRecords(activity.time);
				activity.bloodRecords = mRecords;
				// Only the first day in day_list is read; later days in the response are ignored.
				for (FingerBloodRecordDataItem item : ((FingerBLoodRecordData) obj.data).day_list[0].record_list) {
					float val = 0f;
					try {
						// value arrives as a string; an unparseable one such as "abc" falls back
						// to 0.
						val = Float.parseFloat(item.value);
					} catch (NumberFormatException e) {
						e.printStackTrace();
						val = 0f;
					}

					// Zero values, whether parsed or defaulted, are dropped.
					if (val != 0.0f) {
						Date mDate = new Date(item.time * 1000L);
						FingerBloodRecordsData mRecordsData = new FingerBloodRecordsData(item.type, mDate);
						mRecordsData.setData(val);
						mRecordsData.setRecordID(item.id);
						mRecordsData.setInfo(item.remarks);
						mRecords.addRecord(mRecordsData);
					}
				}
				//加载完成
				activity.handler.sendEmptyMessage(1);
			} else {
				//请求失败
				activity.handler.sendEmptyMessage(2);
			}
		} else {
			//请求失败
			activity.handler.sendEmptyMessage(2);
		}

	}

}
