/*
 * Home-page heartbeat that requests the doctor reminder every 30 seconds; ReminderResponseHandler
 * stores the result.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.SMTApplication;
import com.calbevel.image.Logger;
import com.calbevel.net.request.GetDoctorReminder;

class HomePageHeartBeatTask extends HeartBeatTask {
	final HeartBeatManager manager2;
	
	public HomePageHeartBeatTask(HeartBeatManager manager2) {
		super(manager2, "DOCTOR_TIME_PENDING_INTENT_HOME_PAGE", 30 * 1000);

		this.manager2 = manager2;
		tag = "HomePageHeartBeat";
	}
	
	@Override
	public void onBeat() {
		// The request is sent only if at least one interval has passed since the last beat, but
		// the next alarm is scheduled either way.
		if (manager2.homePageLastBeat <= System.currentTimeMillis() - intervalMillis) {
			Logger.log(tag, "handleHeartBeat");
			manager2.homePageLastBeat = System.currentTimeMillis();
			SMTApplication.getInstance().sendRequest(new GetDoctorReminder(),
					new ReminderResponseHandler(this));
		}
		
		manager2.scheduleAlarm(action);
	}
}
