package com.calbevel.common.util;

/**
 * Lenient parsing of ids and amounts that arrive as text: anything unreadable gives 0.
 */
public final class UidParser {

	public static long parseUid(String uid) {
		try {
			// A null uid throws here and is caught, so it gives 0, just as "abc" does; " 42 "
			// gives 42.
			return Long.parseLong(uid.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static long parse(String uid) {
		return parseUid(uid);
	}

	public static long parseLong(String value) {
		return parseUid(value);
	}

	public static double toDouble(String value) {
		try {
			return Double.parseDouble(value.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	public static double parsePrice(String price) {
		return toDouble(price);
	}

	public static String orEmpty(String value) {
		return value == null ? "" : value;
	}
}
