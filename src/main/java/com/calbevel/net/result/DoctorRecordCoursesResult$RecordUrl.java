package com.calbevel.net.result;

/**
 * Wrapper for one URL string.
 */
public class DoctorRecordCoursesResult$RecordUrl
{
    public String url;
}
