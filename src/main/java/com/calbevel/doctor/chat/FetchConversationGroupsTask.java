/*
 * Collects the ids of the group conversations the chat SDK holds and asks the server for their
 * info in one batch request through the manager. Each chosen id goes into the manager's
 * pendingGroupIds before the request is sent. Until the response or failure task removes it again,
 * later tasks skip that id.
 */
package com.calbevel.doctor.chat;

import com.easemob.chat.EMConversation;
import com.calbevel.doctor.net.data.GetGroupInfoBatchData;
import com.calbevel.doctor.util.Util;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

class FetchConversationGroupsTask implements Runnable {

	final GroupInfoManager manager;
	/**
	 * When true, groups already in groupItems are requested again; ids that are still pending are
	 * skipped either way.
	 */
	final boolean refresh;
	
	FetchConversationGroupsTask(GroupInfoManager manager, boolean refresh) {
		this.manager = manager;
		this.refresh = refresh;
	}
	
	@Override
	public void run() {
		HashSet requestedIds =  new HashSet();
		StringBuilder ids = new StringBuilder();
        List<EMConversation> emConversations;
        emConversations = ConversationManager.getInstance().getAllConversations2();
		for( Iterator iterator = emConversations.iterator(); iterator.hasNext(); ) {
			EMConversation conversation = (EMConversation)iterator.next();
			if( !conversation.isGroup() ) {
				continue;
			}
			
			String groupId = conversation.getUserName();
			if( !Util.isEmpty(groupId) ) {
				//1.refresh condition is true.
				//2.refresh condition is false but manager doesn't have group info.
				if( ( refresh || !manager.groupItems.containsKey(groupId) ) && 
						//load groupinfo not started.
						!manager.pendingGroupIds.contains(groupId)) {
					manager.pendingGroupIds.add(groupId);
					requestedIds.add(groupId);
					// Ids are joined with commas. For group conversations A (cached) and B (not
					// cached), refresh false sends "B" and refresh true sends "A,B".
					if( ids.length() != 0 ) {
						ids.append(",");
					}
					ids.append(groupId);
				}
			}
		}

		if( ids.length() != 0 ) {
			GetGroupInfoBatchData param;
			param = new GetGroupInfoBatchData();
			param.type = 1;
			param.group_id_list = ids.toString();
			manager.requestGroupInfo(param, requestedIds);
		}
	}

}
