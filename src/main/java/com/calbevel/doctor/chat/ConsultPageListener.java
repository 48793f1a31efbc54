/*
 * Handles each consult-list page response: an empty list marks the end and notifies, a non-empty
 * one is stored into the manager's map under the manager lock, the cursor moves past its last item
 * and loadMore requests the next page. Errors notify with false; a missing data or list does
 * nothing.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetConsultListData;
import com.calbevel.doctor.util.Util;

class ConsultPageListener implements BaseRequest.BaseResponseListener {
	
	final ConsultListManager manager;

	ConsultPageListener(ConsultListManager consultListManager) {
		manager = consultListManager;
	}

	@Override
	public void onResponse(BaseRequestData request, int errorCode, String message, BaseResponse response) {
		if (errorCode == 0) {
			if (response.data != null && ((GetConsultListData.ConsultListData) response.data).consult_list != null) {
				if (((GetConsultListData.ConsultListData) response.data).consult_list.length == 0) {
					manager.reachedEnd = true;
					manager.notifyListeners(true);
				} else {
					synchronized (manager) {
						// A response that arrives after onLogout is dropped before anything is stored
						// or the paging cursor moves.
						if (manager.requestData == null) {
							return;
						}
						long start_time = 0;
						String uid = null;
						for (GetConsultListData.ConsultDataItem consultItem : ((GetConsultListData.ConsultListData) response.data).consult_list) {
							// Items with an empty group id are not stored, yet their status still
							// goes to GroupInfoManager.
							if (!Util.isEmpty(consultItem.easemob_group_id)) {
								manager.consultItems.put(consultItem.easemob_group_id, consultItem);
							}
							GroupInfoManager.getInstance().updateGroupStatus(consultItem.easemob_group_id, consultItem.consult_state, consultItem.uid);
							start_time = consultItem.start_time;
							uid = consultItem.uid;
						}

						// Next page continues after the last item received
						manager.loadedPage += 1;
						// Flag 2 with the last item's start_time and uid: a last item with start
						// 5000 and uid "42" gives page_time 5000 and page_id 42; a non-numeric uid
						// keeps the old page_id.
						manager.requestData.page_flag = 2;
						manager.requestData.page_time = start_time;
						try {
							manager.requestData.page_id = Long.parseLong(uid);
						} catch (NumberFormatException e) {
							e.printStackTrace();
						}

					}

					// Outside the lock; loadMore's counter check lets this issue exactly one next
					// request.
					manager.loadMore();
				}
			}
		} else {
			manager.notifyListeners(false);
		}
	}
}
