/*
 * Turns patient category codes into display names from the register_info_category string array,
 * whose codes start at 1. A comma-separated code string is mapped one code at a time. A code out
 * of range gives an empty name, and any non-numeric code makes the whole result empty.
 */
package com.calbevel.doctor.data;

import com.calbevel.doctor.R;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.doctor.util.Util;

public class PatientCondition {
	/**
	 * Codes are 1-based: with five names, code 5 reads element 4, while codes 0 and 6 give "".
	 */
	public static String getPatientConditionName(int index) {
		String[] strNameArray = SMTApplication.getAppContext().getResources().getStringArray(R.array.register_info_category);
		if (strNameArray != null && index <= strNameArray.length && index > 0) {
			return strNameArray[index - 1];
		}
		return "";
	}

	public static String getPatientNameString(String strPatientCategory) {
		if (strPatientCategory == null || strPatientCategory.length() <= 0) {
			return "";
		}
		String[] strCategoryArray = strPatientCategory.split(",");
		if (strCategoryArray == null) {
			return "";
		}
		try {
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < strCategoryArray.length; i++) {
				// parseInt does not trim spaces, so "1, 3" throws on " 3" and the method returns
				// "". Example: "1,3" gives "name1,name3".
				stringBuilder.append(getPatientConditionName(Integer.parseInt(strCategoryArray[i])));
				if (i != strCategoryArray.length - 1) {
					stringBuilder.append(",");
				}
			}
			return stringBuilder.toString();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Maps only the first two codes. Example: "1,3,4" gives two names joined by one comma, and "2"
	 * gives one name with no comma.
	 */
	public static String getPatientNameStringShort(String strPatientCategory) {
		if (Util.isEmpty(strPatientCategory)) {
			return "";
		}
		String[] strCategoryArray = strPatientCategory.split(",");
		if (strCategoryArray == null) {
			return "";
		}
		try {
			StringBuilder stringBuilder = new StringBuilder();
			for (int i = 0; i < strCategoryArray.length; i++) {
				if (i >= 2) {
					break;
				}
				stringBuilder.append(getPatientConditionName(Integer.parseInt(strCategoryArray[i])));
				// A comma follows only the first name, and only when more codes follow it.
				if (i != strCategoryArray.length - 1 && i != 1) {
					stringBuilder.append(",");
				}
			}
			return stringBuilder.toString();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return "";
	}
}
