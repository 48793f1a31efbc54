/*
 * Orders consult records by descending start_time, returning 0 for equal times; the raw Object
 * overload casts and delegates, so sorted lists must hold only ConsultDataItem values.
 */
package com.calbevel.doctor.chat;

import com.calbevel.doctor.net.data.GetConsultListData;

import java.util.Comparator;

class ConsultStartTimeComparator implements Comparator {
      final ConsultListManager manager;

	ConsultStartTimeComparator(ConsultListManager consultListManager) {
		manager = consultListManager;
	}

	// Newest start time first
	public int compare(GetConsultListData.ConsultDataItem item1, GetConsultListData.ConsultDataItem item2) {
		if (item1.start_time > item2.start_time) {
			return -1;
		} else if (item1.start_time < item2.start_time) {
			return 1;
		}
		return 0;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		return compare((GetConsultListData.ConsultDataItem) obj1, (GetConsultListData.ConsultDataItem) obj2);
	}
   
}
