/*
 * Formats amounts using the default locale's symbols and DecimalFormat's half-even rounding.
 */
package com.calbevel.widget.util;

import java.text.DecimalFormat;

public class DecimalFormatUtils {

	/**
	 * 获取带两位小数的金额
	 * 
	 * @param money
	 */
	public static String formatTwoDecimals(double money) {
		// Always two decimals, e.g. 12.3 gives "12.30"; the integer part may be empty, so 0.5
		// gives ".50".
		DecimalFormat df = new DecimalFormat("#.00");
		String sMoney = df.format(money);
		return sMoney;
	}

	/**
	 * 获取最多带两位小数的金额
	 * 
	 * @param money
	 */
	public static String formatOptionalDecimals(double money) {
		// Drops trailing zeros: 12.30 gives "12.3" and 12.0 gives "12".
		DecimalFormat df = new DecimalFormat("#.##");
		String sMoney = df.format(money);
		return sMoney;
	}

}
