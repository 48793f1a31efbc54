/*
 * Static helpers for joining strings, rounding up to a power of two, reading the app's version
 * name, and null-tolerant empty and equality checks.
 */
package com.calbevel.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.List;

/**
 * Common utils.
 */
public final class CommonUtils {

	public static int nextPowerOfTwo(int n) {
		// 1 << 30 is the largest power of two an int holds, so a larger n would overflow.
		if (n <= 0 || n > (1 << 30)) {
			throw new IllegalArgumentException("n is invalid: " + n);
		}
		// Subtracting one keeps exact powers unchanged, and the shifts copy the top set bit into
		// every lower bit: for n = 5, 4 is 100 and becomes 111 = 7, giving 8; for n = 8, 7 stays
		// 7, giving 8.
		n -= 1;
		n |= n >> 16;
		n |= n >> 8;
		n |= n >> 4;
		n |= n >> 2;
		n |= n >> 1;
		return n + 1;
	}

	public static String join(List<String> strings) {
		return join(strings, ',');
	}

	public static String join(List<String> strings, Character character) {
		if (isEmpty(strings)) {
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < strings.size(); i++) {
			// Null and empty entries are skipped; a separator follows each kept entry except the
			// one at the final index.
			if (!isEmpty(strings.get(i))) {
				stringBuilder.append(strings.get(i));
				if (i != strings.size() - 1) {
					stringBuilder.append(character);
				}
			}
		}
		return stringBuilder.toString();
	}

	public static String join(String[] strings, Character character) {
		if (isEmpty(strings)) {
			return "";
		}
		StringBuilder stringBuilder = new StringBuilder();
		for (int i = 0; i < strings.length; i++) {
			if (!isEmpty(strings[i])) {
				stringBuilder.append(strings[i]);
				if (i != strings.length - 1) {
					stringBuilder.append(character);
				}
			}
		}
		return stringBuilder.toString();
	}

	// Version
	public static String getVersionName(Context context) {
		// A missing context, package info or version name, or a lookup error, all give an empty
		// string.
		if (context == null || context.getPackageManager() == null) {
			return "";
		}

		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			if (packageInfo != null && packageInfo.versionName != null) {
				return packageInfo.versionName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

	public static boolean isEmpty(String string) {
		return (string == null || string.length() <= 0);
	}

	public static boolean isEqual(String string1, String string2) {
		// Null counts as empty, so isEqual(null, "") is true.
		string1 = (string1 == null ? "" : string1);
		string2 = (string2 == null ? "" : string2);
		return string1.equals(string2);
	}

	public static boolean isEmpty(List<?> list) {
		return (list == null || list.size() <= 0);
	}

	public static boolean isEmpty(Object[] array) {
		return (array == null || array.length <= 0);
	}

}
