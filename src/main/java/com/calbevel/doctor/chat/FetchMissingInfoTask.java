/*
 * Scans the cached group items of types 3 and 4 and requests their info again in one batch, for
 * each easemob group id that has no request in flight. Each id is marked pending first. The set
 * passed along lets the response or failure task clear those ids again.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetGroupInfoBatchData;
import com.calbevel.doctor.net.data.GetGroupListData.GroupDataItem;
import com.calbevel.doctor.util.Util;

import java.util.HashSet;
import java.util.Iterator;

class FetchMissingInfoTask implements Runnable {

	final GroupInfoManager manager;
	
	FetchMissingInfoTask(GroupInfoManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void run() {
		HashSet requestedIds = new HashSet();
		StringBuilder ids = new StringBuilder();
		for( Iterator iterator = manager.groupItems.values().iterator(); iterator.hasNext(); ) {
			GroupDataItem dataItem = (GroupDataItem)iterator.next();
			// Only types 3 and 4 are refetched; isVisitGroup and isConsultGroup test these same
			// values.
			if( dataItem.group_type == 3 ||
					dataItem.group_type == 4 ) {
				if( !Util.isEmpty(dataItem.easemob_group_id) ) {
					if( !manager.pendingGroupIds.contains(dataItem.easemob_group_id) ) {
						manager.pendingGroupIds.add(dataItem.easemob_group_id);
						requestedIds.add(dataItem.easemob_group_id);
						if( ids.length() != 0 ) {
							ids.append(",");
						}
						ids.append(dataItem.easemob_group_id);
					}
				}
			}
		}
		
		if( ids.length() != 0 ) {
			GetGroupInfoBatchData param = new GetGroupInfoBatchData();
			param.type = 1;
			param.group_id_list = ids.toString();
			manager.requestGroupInfo(param, requestedIds);
		}
	}

}
