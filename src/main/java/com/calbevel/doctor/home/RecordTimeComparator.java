/*
 * Comparator that orders course records by diagnosis_time. Casting fails if a list holds anything
 * other than DoctorRecordCoursesResult.Record.
 */
package com.calbevel.doctor.home;

import com.calbevel.net.result.DoctorRecordCoursesResult;

import java.util.Comparator;

class RecordTimeComparator implements Comparator {
    final DoctorRecordFragment fragment;

    RecordTimeComparator(DoctorRecordFragment fragment) {
        this.fragment = fragment;
    }

    public int compare(Object lhs, Object rhs) {
        return compareByTime((DoctorRecordCoursesResult.Record) lhs, (DoctorRecordCoursesResult.Record) rhs);
    }

    // newest diagnosis first
    public int compareByTime(DoctorRecordCoursesResult.Record left, DoctorRecordCoursesResult.Record right) {
        if (left.diagnosis_time == right.diagnosis_time) {
            return 0;
        }
        // Example: left 200 and right 100 give -1, so the larger time sorts earlier. Equal times
        // give 0.
        return left.diagnosis_time > right.diagnosis_time ? -1 : 1;
    }
}
