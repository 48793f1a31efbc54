/*
 * Static helpers that convert Unix seconds to and from milliseconds, make and format Dates, and
 * move a time of day onto today's date.
 */
package com.calbevel.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Conversions between Unix seconds and milliseconds.
 */
public final class TimeUtil {

	public static long toMillis(long seconds) {
		return seconds * 1000;
	}

	/**
	 * Integer division truncates toward zero, so 1999 ms gives 1 s.
	 */
	public static long toSeconds(long millis) {
		return millis / 1000;
	}

	public static Date toDate(long seconds) {
		return new Date(toMillis(seconds));
	}

	/**
	 * The same time of day, today.
	 */
	public static long toTodayMillis(long millis) {
		// Hour, minute and second are read in the default time zone, so 08:30:15 on any day gives
		// today at 08:30:15.000, since the milliseconds are zeroed.
		Calendar time = Calendar.getInstance();
		time.setTimeInMillis(millis);
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
		today.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
		today.set(Calendar.SECOND, time.get(Calendar.SECOND));
		today.set(Calendar.MILLISECOND, 0);
		return today.getTimeInMillis();
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
	}
}
