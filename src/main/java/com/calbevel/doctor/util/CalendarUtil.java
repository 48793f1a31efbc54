package com.calbevel.doctor.util;

import java.util.Calendar;

/**
 * Wheel entries for the time picker.
 */
public class CalendarUtil {
	public static final String[] TIME_MONTHS = numbers(1, 12);
	public static final String[] TIME_DAYS = numbers(1, 31);
	public static final String[] TIME_HOURS = numbers(0, 23);
	public static final String[] TIME_MINUTES = numbers(0, 59);

	/**
	 * The picker's first year.
	 */
	private static final int FIRST_YEAR = 1975;

	private static String[] numbers(int from, int to) {
		String[] items = new String[to - from + 1];
		for (int i = 0; i < items.length; i++) {
			items[i] = String.format("%02d", from + i);
		}
		return items;
	}

	/**
	 * The days of a month of this year; month is zero-based.
	 */
	public static String[] getDaysOfMonth(int month) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.MONTH, month);
		return numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
	}

	/**
	 * The years from 1975 to this one, oldest first, or newest first when descending.
	 */
	public static String[] getYearsTillNow(boolean descending) {
		int count = Calendar.getInstance().get(Calendar.YEAR) - FIRST_YEAR + 1;
		String[] years = new String[count];
		for (int i = 0; i < count; i++) {
			years[descending ? count - 1 - i : i] = String.valueOf(FIRST_YEAR + i);
		}
		return years;
	}
}
