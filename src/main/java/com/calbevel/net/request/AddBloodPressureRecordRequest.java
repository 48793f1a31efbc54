/*
 * POSTs a blood-pressure record to the bloodpressure path, sending Query's fields as a JSON body
 * and expecting a RecordResult.
 */
package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;
import com.calbevel.net.result.RecordResult;

public class AddBloodPressureRecordRequest extends BaseRequest2 {

    @Override
    public String path() {
        return "api/v1/medical/bloodpressure";
    }

    @Override
    public int method() {
        return 1;
    }

    @Override
    public Class getResultClass() {
        return RecordResult.class;
    }

public static class Query {

    public final long record_time;
    public final int high_pressure;
    public final int low_pressure;
    public final long edit_time;
    public int heart_rate;
    public String remarks;

    /**
     * edit_time is stamped with the current epoch seconds; heart_rate stays 0 and remarks null
     * unless set afterwards.
     */
    public Query(long record_time, int high_pressure, int low_pressure) {

        this(record_time, high_pressure, low_pressure, System.currentTimeMillis() / 1000);
    }

    /**
     * Private, so edit_time can only come from the clock through the public constructor.
     */
    private Query(long record_time, int high_pressure, int low_pressure, long edit_time) {

        this.record_time = record_time;
        this.high_pressure = high_pressure;
        this.low_pressure = low_pressure;
        this.edit_time = edit_time;
    }
}
}
