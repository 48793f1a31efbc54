/*
 * Each method checks one shared flag and writes at info (log, info), debug (d, debug) or error (e,
 * error) level. String.valueOf turns a null message into "null".
 */
package com.calbevel.image;

import android.content.pm.ApplicationInfo;
import android.util.Log;

import com.calbevel.doctor.SMTApplication;

/**
 * The app's log, written to android.util.Log. After init() only a debuggable build writes.
 */
public class Logger {
	/**
	 * Starts true, so messages logged before init() are written in any build.
	 */
	private static volatile boolean enabled = true;

	public static void init() {
		enabled = (SMTApplication.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	public static void log(String tag, String msg) {
		if (enabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void info(String tag, String msg) {
		log(tag, msg);
	}

	public static void d(String tag, String msg) {
		if (enabled) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void debug(String tag, String msg) {
		d(tag, msg);
	}

	public static void e(String tag, String msg) {
		if (enabled) {
			Log.e(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		e(tag, msg);
	}
}
