/*
 * Holds a doctor's unread counters, refresh times and per-patient record notices. Its equals and
 * toString both go through the JSON form of the object.
 */
package com.calbevel.net.result;

import com.calbevel.common.util.JsonMapper;

public class DoctorReminder
{
    public int unread_comment_num;
    public int unread_follower_num;
    public int unread_dp_relation_num;
    public int group_apply_num;
    public int consult_apply_num;
    public int unread_apply_expired_num;
    public int unread_doctor_record_num;
    public int unread_meeting_message_num;
    public int unread_consult_history_num;
    public int unread_coupon_message_num;
    
    public long article_refresh_time;
    public long patient_refresh_time;
    public long response_time;
    public DoctorReminder.RecordReminder[] new_record_uids;

    @Override
    public boolean equals(Object o)
    {
        // Equality compares the JSON text case-insensitively. Two reminders with the same counters
        // and times are equal, and so is any object whose toString yields matching text.
        return o != null && toString().equalsIgnoreCase(o.toString());
    }

    @Override
    public String toString()
    {
        return JsonMapper.toJson(this);
    }

/**
 * A notice that one patient uid has new records, with when it changed and which record types were
 * involved.
 */
public static class RecordReminder
{
    public String uid;
    public long update_time;
    public DoctorReminder.RecordType[] type_list;
}

public static class RecordType
{
    public int type;
}
}
