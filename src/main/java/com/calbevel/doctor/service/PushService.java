package com.calbevel.doctor.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.calbevel.doctor.R;
import com.calbevel.doctor.activity.AccountInfoActivity;
import com.calbevel.doctor.activity.SplashActivity;
import com.calbevel.doctor.chat.HeartBeatManager;
import com.calbevel.doctor.chat.Preferences;
import com.calbevel.image.Logger;

/**
 * Receives the push messages PushAgent hands to the app. A push means the server has news for the
 * doctor, so the reminder and group heartbeats run at once and the badges follow. A push that names
 * a screen (INTENT_TARGET) is shown as a notification; tapping it opens SplashActivity, which hands
 * the push's extras (for example intent.from_push, intent.msg.type, intent.account.uid) on to that
 * screen. A newer push replaces the older notification. A push that opens AccountInfoActivity
 * tells of a new follower and shows only while Settings' follower switch is on.
 */
public class PushService extends IntentService {

	public PushService() {
		super("PushService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Logger.log("PushService", "push " + intent);
		HeartBeatManager.getInstance().triggerAll();
		if (intent == null || !intent.hasExtra("INTENT_TARGET")) {
			return;
		}
		// A push that opens a user's page tells of a new follower; Settings' follower switch
		// silences those.
		if (AccountInfoActivity.class.getName().equals(intent.getStringExtra("INTENT_TARGET"))
				&& !Preferences.getInstance().getFlag("preferences_follower_notification_enable")) {
			return;
		}

		Intent open = new Intent(this, SplashActivity.class);
		open.putExtras(intent);
		String text = intent.getStringExtra("text");
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.drawable.icon_small)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(text)
				.setTicker(text)
				.setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 2002, open, PendingIntent.FLAG_UPDATE_CURRENT));
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(2002, builder.getNotification());
	}
}
