/*
 * Writes error-level messages through android.util.Log only while the enabled flag is set, which
 * starts true.
 */
package com.calbevel.common.util;

import android.util.Log;

/**
 * Log utils.
 */
public final class LogUtils {

	private static volatile boolean enabled = true;

	public static void logError(String tag, String message) {
		if (isEnabled()) {
			Log.e(tag, message);
		}
	}

	private static boolean isEnabled() {
		return enabled;
	}

}
