/*
 * Forwards messages to Log.d while the enabled flag, set true here, stays on.
 */
package com.calbevel.widget.util;

import android.util.Log;

public class DebugLog {
	private static boolean enabled = true;

	public static void debug(String tag, String message) {
		if (enabled) {
			Log.d(tag, message);
		}
	}
}
