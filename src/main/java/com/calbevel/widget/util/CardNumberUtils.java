/*
 * String helpers for card numbers written in groups of four characters separated by single spaces.
 */
package com.calbevel.widget.util;

public class CardNumberUtils {
	public static boolean isEmpty(String s) {
		return (s == null || s.isEmpty());
	}

	/**
	 * Position i must be a space exactly when i % 5 == 4: "1234 5" passes, "12345" fails, and an
	 * empty builder passes.
	 */
	public static boolean isGroupedFormat(StringBuilder s) {
		boolean ret = true;
		for (int i = 0; i < s.length(); i++) {
			if ((i % 5 == 4 && s.charAt(i) != ' ')
					|| (i % 5 != 4 && s.charAt(i) == ' ')) {
				ret = false;
				break;
			}
		}
		return ret;
	}

	// 去掉所有空格后每4位插入一个空格，返回长度的变化量
	public static int groupDigits(StringBuilder s) {
		int lenBefore = s.length();
		int index = 0;
		while (index < s.length()) {
			if (s.charAt(index) == ' ') {
				s.replace(index, index + 1, "");
			} else {
				index++;
			}
		}

		int count = 0;
		// Stopping one short of the end avoids a trailing space. "12345678" becomes "1234 5678".
		// "123456789" becomes "1234 5678 9", because the bound grows with each insert.
		for (int i = 0; i < s.length()-1; i++) {
			if (s.charAt(i) != ' ') {
				if (++count > 0 && count % 4 == 0) {
					s.insert(i + 1, ' ');
				}
			}
		}
		return s.length() - lenBefore;
	}

	public static boolean isBlankCard(String card) {
		return (isEmpty(card) || isEmpty(removeSpaces(card)));
	}

	/**
	 * Removes only ASCII spaces; a null argument throws.
	 */
	public static String removeSpaces(String s) {
		return s.replaceAll(" ", "");
	}

	public static String formatCardNumber(String number) {
		StringBuilder s = new StringBuilder(number);
		groupDigits(s);
		return s.toString();
	}
}
