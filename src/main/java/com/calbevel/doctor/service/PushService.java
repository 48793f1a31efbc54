package com.calbevel.doctor.service;

import android.app.IntentService;
import android.content.Intent;

import com.calbevel.doctor.chat.HeartBeatManager;
import com.calbevel.image.Logger;

/**
 * Receives the push messages PushAgent hands to the app. A push means the server has news for the
 * doctor, so the reminder and group heartbeats run at once and the badges follow.
 */
public class PushService extends IntentService {

	public PushService() {
		super("PushService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Logger.log("PushService", "push " + intent);
		HeartBeatManager.getInstance().triggerAll();
	}
}
