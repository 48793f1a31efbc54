package com.calbevel.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats times that chat messages carry in Unix seconds.
 */
public final class TimeUtils {

	public static long toMillis(int seconds) {
		return seconds * 1000L;
	}

	public static String format(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
	}
}
