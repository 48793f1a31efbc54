package com.calbevel.net.result;

/**
 * New record notice for one user, with the record types in type_list.
 */
public class DoctorReminder$RecordReminder
{
    public String uid;
    public long update_time;
    public DoctorReminder$RecordType[] type_list;
}
