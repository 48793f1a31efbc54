package com.calbevel.net.result;

/**
 * Wrapper for one URL string.
 */
public class DoctorRecordResult$RecordUrl
{
    public String url;
}
