/*
 * Holds a paged list of blood pressure readings, each with pressures, heart rate, times, ids and
 * remarks.
 */
package com.calbevel.net.result;

public class BloodPressureRecordsResult extends BaseModel
{
    @Override
    public BloodPressureRecordsResult.Record[] getItems()
    {
        return record_list;
    }

    /**
     * Returned by getItems. It stays null until filled.
     */
    public BloodPressureRecordsResult.Record[] record_list;

public static class Record
{
    public int high_pressure;
    public int low_pressure;
    public int heart_rate;
    public long record_time;
    public long edit_time;
    public String record_id;
    public String local_record_id;
    public String remarks;
}
}
