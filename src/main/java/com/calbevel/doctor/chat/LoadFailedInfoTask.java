/*
 * Requests info again for a given set of group ids in one batch, skipping ids that are already
 * cached or pending. The first pass filters the ids. The second pass marks each kept id pending,
 * records it for the listener, and joins it into the comma-separated list.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetGroupInfoBatchData;
import com.calbevel.image.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

class LoadFailedInfoTask implements Runnable {

	final GroupInfoManager manager;
	final HashSet ids;
	
	LoadFailedInfoTask(GroupInfoManager manager, HashSet ids) {
		this.manager = manager;
		this.ids = ids;
	}
	
	@Override
	public void run() {
		Logger.d("GroupInfoManager", "loadFailedInfo");
		ArrayList arraylist = new ArrayList();
		Iterator iterator = ids.iterator();
		do {
			if (!iterator.hasNext())
				break;
			String groupId = (String) iterator.next();
			// For ids {A, B, C} where A is cached and B is pending, only "C" is sent.
			if ((!manager.groupItems.containsKey(groupId)) && !manager.pendingGroupIds.contains(groupId))
				arraylist.add(groupId);
		} while (true);
		HashSet processedIds = new HashSet();
		StringBuilder builder = new StringBuilder();
		iterator = arraylist.iterator();
		do{
			if(!iterator.hasNext())
				break;
			
			String s = (String)iterator.next();
			manager.pendingGroupIds.add(s);
			processedIds.add(s);
			if (builder.length() != 0)
				builder.append(",");
			builder.append(s);
		}while(true);
		if (builder.length() != 0) {
			GetGroupInfoBatchData param = new GetGroupInfoBatchData();
			param.type = 1;
			param.group_id_list = builder.toString();
			manager.requestGroupInfo(param, processedIds);
		}
	}

}
