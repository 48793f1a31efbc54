package com.calbevel.net.request;

public class AddBloodPressureRecordRequest$Query {

    public final long record_time;
    public final int high_pressure;
    public final int low_pressure;
    public final long edit_time;
    public int heart_rate;
    public String remarks;

    /**
     * edit_time is set to now in seconds. heart_rate and remarks are assigned afterwards.
     */
    public AddBloodPressureRecordRequest$Query(long record_time, int high_pressure, int low_pressure) {

        this(record_time, high_pressure, low_pressure, System.currentTimeMillis() / 1000);
    }

    private AddBloodPressureRecordRequest$Query(long record_time, int high_pressure, int low_pressure, long edit_time) {

        this.record_time = record_time;
        this.high_pressure = high_pressure;
        this.low_pressure = low_pressure;
        this.edit_time = edit_time;
    }
}
