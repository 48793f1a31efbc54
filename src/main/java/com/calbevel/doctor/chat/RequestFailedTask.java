/*
 * Moves every id of a failed batch request from pendingGroupIds to failedGroupIds on the handler
 * thread, so retryFailedGroups can request them again.
 */
package com.calbevel.doctor.chat;

import java.util.Iterator;

class RequestFailedTask implements Runnable {
	final GroupRequestListener listener;

	RequestFailedTask(GroupRequestListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		for(Iterator iterator = listener.requestedIds.iterator();
				iterator.hasNext(); ) {
			String groupId = (String)iterator.next();
			listener.manager.pendingGroupIds.remove(groupId);
			//save failed groups
			listener.manager.failedGroupIds.add(groupId);
		}
	}
}
