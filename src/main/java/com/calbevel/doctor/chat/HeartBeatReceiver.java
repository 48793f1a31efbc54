/*
 * Receives heartbeat alarm broadcasts and forwards each action to the matching task's onBeat.
 */
package com.calbevel.doctor.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.easemob.util.EasyUtils;
import com.calbevel.doctor.util.Util;

class HeartBeatReceiver extends BroadcastReceiver {
	final HeartBeatManager manager;
	
	HeartBeatReceiver(HeartBeatManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// handle the keep alive msg
		
		String action = intent.getAction();
		if(Util.isEmpty(action)) {
			return;
		}
		
		// Beats are handled only while the app is in the foreground. Otherwise onBeat is skipped,
		// so no next alarm is armed and the chain stops until another call re-arms it.
		if (EasyUtils.isAppRunningForeground(context)) {
			if(manager.serviceTask != null && action.equals(manager.serviceTask.action)) {
				manager.serviceTask.onBeat();
			}
			
			HeartBeatTask task = (HeartBeatTask)manager.tasksByAction.get(action);
			if(task != null) {
		        task.onBeat();
			}
		}
	}
}
