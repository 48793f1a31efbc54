package com.calbevel.doctor.chat;

import java.util.HashMap;

/**
 * Writes a cache snapshot off the main thread.
 */
class SaveGroupMapTask2 implements Runnable {
	final GroupInfoResponseTask task;
	final HashMap groupMap;
	
	SaveGroupMapTask2(GroupInfoResponseTask task, HashMap groupMap) {
		this.task = task;
		this.groupMap = groupMap;
	}
	
	@Override
	public void run() {
		task.listener.manager.saveGroupMap(groupMap);
	}
	
}
