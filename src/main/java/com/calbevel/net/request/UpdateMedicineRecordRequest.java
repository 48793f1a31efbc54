/*
 * Describes the request that edits a taken-medicine entry, with no result body expected. Its Query
 * can address the entry in two ways, and both stamp edit_time at construction.
 */
package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;

public class UpdateMedicineRecordRequest extends BaseRequest2
{
    @Override
    public String path()
    {
        return "api/v1/medical/medicine";
    }

    @Override
    public int method()
    {
        return 2;
    }

    @Override
    public Class getResultClass()
    {
        return Void.class;
    }

public static class Query
{
    public Query(String recordId, long newRecordTime)
    {
        // Type 0 addresses the entry by record_id. The edit time is in whole seconds, so
        // 1700000000123 ms becomes 1700000000.
        this(0, newRecordTime, System.currentTimeMillis() / 1000L);
        this.record_id = recordId;
    }

    public Query(String alarmId, long recordTime, long newRecordTime)
    {
        // Type 1 addresses the entry by alarm id plus its original record time. The replacement
        // time goes in new_record_time.
        this(1, newRecordTime, System.currentTimeMillis() / 1000L);
        this.alarm_id = alarmId;
        this.record_time = recordTime;
    }

    private Query(int type, long newRecordTime, long editTime)
    {
        this.type = type;
        this.new_record_time = newRecordTime;
        this.edit_time = editTime;
    }

    public final int type;
    public String alarm_id;
    public String record_id;
    public final long new_record_time;
    public double eat_dose;
    public String eat_dose_unit;
    public long record_time;
    public int status;
    public final long edit_time;
}
}
