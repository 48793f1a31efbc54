/*
 * Writes a response task's copied group map to disk through the manager's saveGroupMap, off the
 * handler thread.
 */
package com.calbevel.doctor.chat;

import java.util.HashMap;

class SaveGroupCacheTask implements Runnable {
	final GroupInfoResponseTask task;
	final HashMap groupMap;
	
	SaveGroupCacheTask(GroupInfoResponseTask task, HashMap groupMap) {
		this.task = task;
		this.groupMap = groupMap;
	}
	
	@Override
	public void run() {
		task.listener.manager.saveGroupMap(groupMap);
	}
	
}
