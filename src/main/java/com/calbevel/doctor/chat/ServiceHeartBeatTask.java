/*
 * Service heartbeat that asks GroupInfoManager every ten minutes to fetch missing group info.
 */
package com.calbevel.doctor.chat;

import com.calbevel.image.Logger;

class ServiceHeartBeatTask extends HeartBeatTask {
	final HeartBeatManager manager3;
	
	public ServiceHeartBeatTask(HeartBeatManager manager3) {
		super(manager3, "DOCOR_TIME_PENDING_INTENT_SERVICE", 10 * 60 * 1000);
		
		this.manager3 = manager3;
		tag = "ServiceHeartBeat";
	}
	
	@Override
	public void onBeat() {
		// The fetch is skipped until a full interval has passed, but the next alarm is scheduled
		// either way.
		if (manager3.serviceLastBeat <= System.currentTimeMillis() - intervalMillis) {
			Logger.log(tag, "handleHeartBeat");
			manager3.serviceLastBeat = System.currentTimeMillis();
			GroupInfoManager.getInstance().fetchMissingGroupInfo();
		}
		
		manager3.scheduleAlarm(action);
	}
}
