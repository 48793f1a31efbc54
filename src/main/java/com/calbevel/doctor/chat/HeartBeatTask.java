/*
 * Base for heartbeat tasks. Each holds an action, an interval and a broadcast PendingIntent
 * carrying that action, which the manager hands to AlarmManager.
 */
package com.calbevel.doctor.chat;

import android.app.PendingIntent;
import android.content.Intent;

import com.calbevel.doctor.SMTApplication;

abstract class HeartBeatTask {
	final HeartBeatManager manager;
	
	public String action;
	public long intervalMillis;
	public PendingIntent pendingIntent;
	
	protected String tag;
	
	public HeartBeatTask(HeartBeatManager manager, String action, long intervalMillis) {
		this.manager = manager;
		this.action = action;
		this.intervalMillis = intervalMillis;
		// Every task uses request code 0 with FLAG_UPDATE_CURRENT; tasks stay distinct because
		// their Intent actions differ.
		pendingIntent = PendingIntent.getBroadcast(SMTApplication.getAppContext(), 0,
	            new Intent(this.action), PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	public abstract void onBeat();
}
