/*
 * Orders Long values from largest to smallest; for example 3, 9, 5 sort as 9, 5, 3.
 */
package com.calbevel.doctor.activity;

import java.util.Comparator;

class DescendingLongComparator implements Comparator {

	final SelectPicActivity activity;

	DescendingLongComparator(SelectPicActivity activity) {
		this.activity = activity;
	}

	public int compareLongs(Long object1, Long object2) {

		// Identical references, including two nulls, compare equal without unboxing.
		if (object1 == object2)
			return 0;
		return object1 < object2 ? 1 : (object1 > object2 ? -1 : 0);
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareLongs((Long) lhs, (Long) rhs);
	}

}
