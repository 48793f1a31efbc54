package com.calbevel.net.result;

/**
 * Wrapper for one type string.
 */
public class DoctorRecordCoursesResult$RecordType
{
    public String type;
}
