package com.calbevel.net.result;

/**
 * Pressures and heart rate are whole numbers. local_record_id links to the client's copy.
 */
public class BloodPressureRecordsResult$Record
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
