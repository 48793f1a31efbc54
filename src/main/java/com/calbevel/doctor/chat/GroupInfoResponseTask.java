/*
 * Applies a successful batch group info response on the handler thread. It clears the request's
 * ids from pendingGroupIds, stores or removes each returned group, notifies listeners, and writes
 * a copy of the cache to disk on a new thread.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetGroupInfoBatchData;
import com.calbevel.doctor.net.data.GetGroupListData.GroupDataItem;

import java.util.HashMap;
import java.util.Iterator;

class GroupInfoResponseTask implements Runnable {

	final GroupRequestListener listener;
	final BaseResponse response;
	
	GroupInfoResponseTask(GroupRequestListener listener, BaseResponse response) {
		this.listener = listener;
		this.response = response;
	}
	
	@Override
	public void run() {
		// Every requested id leaves pending, including ids absent from the response; those ids are
		// not added to failedGroupIds.
		for(Iterator iterator = listener.requestedIds.iterator(); iterator.hasNext(); 
				listener.manager.pendingGroupIds.remove(iterator.next())) {}
		for(GroupDataItem item : ((GetGroupInfoBatchData.GroupInfoBatchData)response.data).group_list) {
			if( item == null || item.easemob_group_id == null ) {
				continue;
			}
			
			// Type 0 drops the cached group. Type 4 also updates the consult list and the patient
			// list before the item is cached.
			if( item.group_type == 0 ) {
				listener.manager.groupItems.remove(item.easemob_group_id);
			} else {
				if( item.group_type == 4 ) {
					ConsultListManager.getInstance().updateGroup(item);
					PatientListManager.getInstance().updatePatient(item.patient_uid, null, null, item.group_head, item.patient_sex, item.patient_age, item.patient_type);
				}
				listener.manager.groupItems.put(item.easemob_group_id, item);
			}
			listener.manager.failedGroupIds.remove(item.easemob_group_id);
		}

		listener.manager.notifyListeners();
		final HashMap cache = new HashMap(listener.manager.groupItems);
		new Thread(new SaveGroupCacheTask(this, cache)).start();
		
	}

}
