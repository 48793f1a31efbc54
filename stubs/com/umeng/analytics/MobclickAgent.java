// Stand-in for the Umeng analytics service com.umeng.analytics.MobclickAgent: records and sends nothing, and
// has no online parameters.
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

	/** Online parameters are never fetched, so every key reads as empty. */
	public static String getConfigParams(Context context, String key) {
		return "";
	}
}
