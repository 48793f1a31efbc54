// Stand-in for the Umeng analytics service com.umeng.analytics.MobclickAgent: records and sends nothing;
// an online parameter is the JVM property doctor.online.KEY.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void onPageStart(String page) {
	}

	public static void onPageEnd(String page) {
	}

	public static void onEvent(Context context, String eventId, Map<String, String> params) {
	}

	public static void onEvent(Context context, String eventId, String label) {
	}

	public static void openActivityDurationTrack(boolean enabled) {
	}

	public static void setDebugMode(boolean debug) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	/** The online parameter's value: the JVM property doctor.online.KEY, empty when unset. */
	public static String getConfigParams(Context context, String key) {
		return System.getProperty("doctor.online." + key, "");
	}
}
