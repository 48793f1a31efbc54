package com.calbevel.doctor.background;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbevel.doctor.AppRun;

import java.time.Duration;
import java.util.Collections;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

/** What the device and the other people around the app do: alarms, process state, patients' own apps. */
final class Host {

	static final String HOME_BEAT = "DOCTOR_TIME_PENDING_INTENT_HOME_PAGE";
	static final String SERVICE_BEAT = "DOCOR_TIME_PENDING_INTENT_SERVICE";

	private Host() {
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The device's clock, which starts near 1970 under Robolectric, set to the wall clock. */
	static void clockAtWallTime() {
		ShadowSystemClock.advanceBy(Duration.ofMillis(System.currentTimeMillis() - ShadowSystem.currentTimeMillis()));
	}

	/** The process importance the system reports for the app. */
	static void foreground(boolean foreground) {
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
				app().getPackageName(), android.os.Process.myPid(), null);
		process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				: ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
	}

	static ShadowAlarmManager.ScheduledAlarm alarm(String action) {
		AlarmManager am = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
			if (action.equals(shadowOf(a.operation).getSavedIntent().getAction())) {
				return a;
			}
		}
		return null;
	}

	/** Lets the clock run to the alarm's time and delivers it, as the system's alarm service does. */
	static void fire(String action) throws Exception {
		ShadowAlarmManager.ScheduledAlarm a = alarm(action);
		if (a == null) {
			throw new AssertionError("no alarm for " + action);
		}
		long wait = a.getTriggerAtMs() - ShadowSystem.currentTimeMillis();
		if (wait > 0) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(wait));
		}
		shadowOf((AlarmManager) app().getSystemService(Context.ALARM_SERVICE)).fireAlarm(a);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The mobile network comes or goes (Wi-Fi stays off), and the system says so. */
	static void connectivity(boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, connected, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		shadowOf(cm).setActiveNetworkInfo(connected ? mobile : null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A patient or another doctor using his own app: logs in and returns his skey. */
	static String login(String account, int userType) throws Exception {
		return call("/api/v1/account/login", new JSONObject().put("account", account)
				.put("passwd", "e10adc3949ba59abbe56e057f20f883e").put("user_type", userType)).getJSONObject("data").getString("skey");
	}

	static JSONObject call(String path, JSONObject body) throws Exception {
		return AppRun.post(path, body);
	}

	/** The visible text of the view with that id. */
	static String text(Activity activity, int id) {
		return AppRun.texts(activity.findViewById(id)).trim();
	}

	/** The first visible view showing the text. */
	static View find(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
