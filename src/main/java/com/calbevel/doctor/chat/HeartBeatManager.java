/*
 * Singleton that drives two repeating heartbeats with one-shot AlarmManager alarms: a home-page
 * task, which is active only after activateTask, and a service task that is created in the
 * constructor and never cleared. Each alarm broadcast reaches HeartBeatReceiver, which calls the
 * task's onBeat. onBeat does the work and calls scheduleAlarm to arm the next alarm, so a chain
 * continues only while beats are delivered. NetworkMonitor calls triggerAll and pauseAll as
 * connectivity changes.
 */
package com.calbevel.doctor.chat;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.calbevel.doctor.SMTApplication;

import java.util.HashMap;

public class HeartBeatManager {
	private static HeartBeatManager instance = null;

	public static synchronized HeartBeatManager getInstance() {
		if (instance == null) {
			instance = new HeartBeatManager();
		}

		return instance;
	}
	
	/**
	 * The active home-page task. It is null until activateTask selects one, and becomes null again
	 * after cancelTask or stopAll.
	 */
	private HeartBeatTask homePageTask;
	private AlarmManager alarmManager = null;
	private BroadcastReceiver actionReceiver = new HeartBeatReceiver(this);
	
	/**
	 * Wall-clock millis of the last home-page beat that did its work; 0 lets the next beat run at
	 * once.
	 */
	long homePageLastBeat;
	public static long reminderResponseTime = 0L;
	long serviceLastBeat;
	
	/**
	 * Only the home-page task is registered here; the service task is kept separately in
	 * serviceTask.
	 */
	HashMap tasksByAction = new HashMap();
	HeartBeatTask serviceTask;
	
	private HeartBeatManager() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("DOCTOR_TIME_PENDING_INTENT_HOME_PAGE");
        intentFilter.addAction("DOCOR_TIME_PENDING_INTENT_SERVICE");
        SMTApplication.getAppContext().registerReceiver(actionReceiver, intentFilter);
        
        alarmManager = (AlarmManager) SMTApplication.getAppContext()
                    .getSystemService(Context.ALARM_SERVICE);

		HeartBeatTask task = new HomePageHeartBeatTask(this);
        tasksByAction.put(task.action, task);
        
        this.serviceTask = new ServiceHeartBeatTask(this);
	}
	
	/**
	 * Arms the next alarm one interval from now for whichever task owns the action; a null or
	 * unknown action does nothing.
	 */
	final synchronized void scheduleAlarm(String action) {
		if(homePageTask != null && action != null && action.equals(homePageTask.action)) {
			alarmManager.set(
	                AlarmManager.RTC,
	                System.currentTimeMillis() + homePageTask.intervalMillis,
	                homePageTask.pendingIntent);
		} else if(serviceTask != null && action != null && action.equals(serviceTask.action)) {
			alarmManager.set(
	                AlarmManager.RTC,
	                System.currentTimeMillis() + serviceTask.intervalMillis,
	                serviceTask.pendingIntent);
		}
	}
	
	public synchronized void activateTask(String action) {
		HeartBeatTask task = (HeartBeatTask)tasksByAction.get(action);
		// The service task is not in tasksByAction, so its action is resolved here.
		if(task == null && serviceTask != null && action != null && action.equals(serviceTask.action)) {
			task = serviceTask;
		}
		if(task != null) {
			if(action.equals(serviceTask.action)) {
				// Service activation resets the last-beat time and re-arms the alarm one full
				// interval out, but only while the network is not disconnected.
				serviceLastBeat = 0;
				alarmManager.cancel(serviceTask.pendingIntent);
				if(NetworkMonitor.getInstance().getNetworkType() != NetworkType.DISCONNECTED) {
					alarmManager.set(
			                AlarmManager.RTC,
			                System.currentTimeMillis() + serviceTask.intervalMillis,
			                serviceTask.pendingIntent);
				}
			} else {
				// Switching to a different home-page task cancels the previous task's alarm first,
				// so the old chain stops.
				if(homePageTask != null && homePageTask != task) {
					alarmManager.cancel(homePageTask.pendingIntent);
				}
				homePageTask = task;
				homePageLastBeat = 0;
				if(NetworkMonitor.getInstance().getNetworkType() != NetworkType.DISCONNECTED) {
					// A trigger time of 0 is already past, so the home-page alarm fires right
					// away.
					alarmManager.set(
			                AlarmManager.RTC,
			                0,
			                homePageTask.pendingIntent);
				}
			}
		}
	}
	
	/**
	 * Cancels and immediately re-fires both alarms; the network state is not checked here.
	 */
	public synchronized void triggerAll() {
		if(homePageTask != null) {
			alarmManager.cancel(homePageTask.pendingIntent);
			alarmManager.set(
	                AlarmManager.RTC,
	                0,
	                homePageTask.pendingIntent);
		}
		
		if(serviceTask != null) {
			alarmManager.cancel(serviceTask.pendingIntent);
			alarmManager.set(
	                AlarmManager.RTC,
	                0,
	                serviceTask.pendingIntent);
		}
	}
	
	/**
	 * Cancelling the home-page action also clears homePageTask, while serviceTask stays set so
	 * activateTask can re-arm it.
	 */
	public synchronized void cancelTask(String action) {
		if(homePageTask != null && action != null && action.equals(homePageTask.action)) {
			alarmManager.cancel(homePageTask.pendingIntent);
			homePageTask = null;
		} else if(action != null && serviceTask != null && action.equals(serviceTask.action)) {
			alarmManager.cancel(serviceTask.pendingIntent);
		}
	}
	
	public synchronized void rescheduleAll() {
		if(homePageTask != null) {
			alarmManager.cancel(homePageTask.pendingIntent);
			alarmManager.set(
	                AlarmManager.RTC,
	                Math.max(homePageLastBeat + homePageTask.intervalMillis, System.currentTimeMillis()),
	                homePageTask.pendingIntent);
		}
			
		if(serviceTask != null) {
			alarmManager.cancel(serviceTask.pendingIntent);
			alarmManager.set(
	                AlarmManager.RTC,
	                Math.max(serviceLastBeat + serviceTask.intervalMillis, System.currentTimeMillis()),
	                serviceTask.pendingIntent);
		}
	}
	
    /**
     * Keeps homePageTask, so rescheduleAll or triggerAll can restart both chains later.
     */
    public synchronized void pauseAll() {
    	if(homePageTask != null) {
            alarmManager.cancel(homePageTask.pendingIntent);
    	}
    	
    	if(serviceTask != null) {
    		alarmManager.cancel(serviceTask.pendingIntent);
    	}
    }
	
    /**
     * Unlike pauseAll, this also drops homePageTask, so only activateTask brings the home-page
     * heartbeat back.
     */
    public synchronized void stopAll() {
    	if(homePageTask != null) {
            alarmManager.cancel(homePageTask.pendingIntent);
            homePageTask = null;
    	}
        
    	if(serviceTask != null) {
    		alarmManager.cancel(serviceTask.pendingIntent);
    	}
    }
}
