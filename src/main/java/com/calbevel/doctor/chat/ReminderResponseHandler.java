/*
 * Response listener for the reminder request. On success it casts the result to DoctorReminder,
 * stores its response_time in HeartBeatManager and hands the reminder to AccountManager.
 */
package com.calbevel.doctor.chat;

import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.DoctorReminder;

class ReminderResponseHandler implements ResponseListener {
	final HomePageHeartBeatTask heartBeatTask;
	
	ReminderResponseHandler(HomePageHeartBeatTask heartBeatTask) {
		this.heartBeatTask = heartBeatTask;
	}
	
	@Override
	public void onError(int errorType, String errorMsg) {

	}

	public void handleReminder(DoctorReminder reminder) {
		if(reminder != null) {
			HeartBeatManager.reminderResponseTime = reminder.response_time;
			AccountManager.getInstance().setReminder(reminder);
		}
	}

	@Override
	public void onSuccess(Object result) {
		handleReminder((DoctorReminder)result);
	}
}
