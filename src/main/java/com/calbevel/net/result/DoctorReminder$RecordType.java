package com.calbevel.net.result;

/**
 * Wrapper for one record type code.
 */
public class DoctorReminder$RecordType
{
    public int type;
}
