package com.calbevel.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers. Server times are Unix seconds; the UI works in milliseconds.
 */
public final class DateUtils {

	/**
	 * Now, in seconds.
	 */
	public static long now() {
		return System.currentTimeMillis() / 1000;
	}

	public static long toTimestamp(long millis) {
		return millis / 1000;
	}

	/**
	 * Seconds to the milliseconds the time picker and format take.
	 */
	public static long toCalendar(long seconds) {
		return seconds * 1000;
	}

	public static long parseTime(long seconds) {
		return seconds * 1000;
	}

	public static Date toDate(int seconds) {
		return new Date(seconds * 1000L);
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}

	public static String format(long millis, String pattern) {
		return format(new Date(millis), pattern);
	}

	public static String formatTime(long millis, String pattern) {
		return format(millis, pattern);
	}
}
