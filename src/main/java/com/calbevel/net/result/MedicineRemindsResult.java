/*
 * Holds a paged list of medicine reminders and intake entries. Two records match when they share a
 * local alarm id or a local record id. Each record derives its display time from whichever local
 * id it has. fromRecord turns an intake record into this form, so both kinds can be handled
 * together.
 */
package com.calbevel.net.result;

import com.calbevel.common.util.JsonMapper;
import com.calbevel.common.util.TimeUtil;
import com.calbevel.common.util.UidParser;

public class MedicineRemindsResult extends BaseModel
{
    @Override
    public MedicineRemindsResult.Record[] getItems()
    {
        return record_list;
    }

    public MedicineRemindsResult.Record[] record_list;

public static class Record
{
    public String alarm_id;
    public String local_alarm_id;
    public String name;
    public double eat_dose;
    public String eat_dose_unit;
    public long eat_time;
    public String remarks;
    public String record_id;
    public String local_record_id;
    public long record_time;
    public long edit_time;
    public int status;
    public int is_alarm;

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o instanceof MedicineRemindsResult.Record)
        {
            MedicineRemindsResult.Record record = (MedicineRemindsResult.Record) o;
            // Ids are compared case-insensitively. Two null ids never count as a match, and a null
            // on only one side gives false. For example, "A1" and "a1" match whatever the record
            // ids are.
            boolean alarm = local_alarm_id == null && record.local_alarm_id == null ? false :
                    local_alarm_id != null ? local_alarm_id.equalsIgnoreCase(record.local_alarm_id) :
                            record.local_alarm_id.equalsIgnoreCase(local_alarm_id);
            boolean localRecord = local_record_id == null && record.local_record_id == null ? false :
                    local_record_id != null ? local_record_id.equalsIgnoreCase(record.local_record_id) :
                            record.local_record_id.equalsIgnoreCase(local_record_id);
            // Either id matching is enough. Two records with all ids null are equal only when they
            // are the same instance.
            return alarm || localRecord;
        }
        return false;
    }

    /**
     * Prefers record_time when local_record_id is set. Otherwise, with a local_alarm_id, eat_time
     * is moved onto today via TimeUtil. With neither, the current time is used, so the result
     * changes between calls.
     */
    public long getTimeMillis()
    {
        if (local_record_id != null)
        {
            return TimeUtil.toMillis(record_time);
        }
        else if (local_alarm_id != null)
        {
            return TimeUtil.toTodayMillis(TimeUtil.toMillis(eat_time));
        }
        return System.currentTimeMillis();
    }

    /**
     * Converts the millisecond result of getTimeMillis back with TimeUtil.toSeconds.
     */
    public long getTime()
    {
        return TimeUtil.toSeconds(getTimeMillis());
    }

    public String getName()
    {
        return UidParser.orEmpty(name) + " " + eat_dose + UidParser.orEmpty(eat_dose_unit);
    }

    /**
     * Copies the matching fields. eat_time and remarks are not present on the source and stay 0
     * and null.
     */
    public static MedicineRemindsResult.Record fromRecord(MedicineRecordsResult.Record record)
    {
        MedicineRemindsResult.Record r = new MedicineRemindsResult.Record();
        r.local_record_id = record.local_record_id;
        r.record_id = record.record_id;
        r.record_time = record.record_time;
        r.local_alarm_id = record.local_alarm_id;
        r.alarm_id = record.alarm_id;
        r.is_alarm = record.is_alarm;
        r.name = record.name;
        r.eat_dose = record.eat_dose;
        r.eat_dose_unit = record.eat_dose_unit;
        r.status = record.status;
        r.edit_time = record.edit_time;
        return r;
    }

    /**
     * Prints the record as JSON through JsonMapper.
     */
    @Override
    public String toString()
    {
        return JsonMapper.toJson(this);
    }
}
}
