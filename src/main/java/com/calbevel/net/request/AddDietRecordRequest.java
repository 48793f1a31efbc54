/*
 * POSTs a diet record as a JSON body built from Query, expecting a RecordResult.
 */
package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;
import com.calbevel.net.result.RecordResult;

public class AddDietRecordRequest extends BaseRequest2 {

    @Override
    public String path() {
        return "api/v1/medical/diet";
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
    public final String food;
    public final int type;
    public final long edit_time;
    /**
     * Optional; left null unless set after construction, as is img.
     */
    public String calories;
    public String[] img;

    /**
     * Arguments come as type, record_time, food, unlike the field order; edit_time is the current
     * epoch seconds.
     */
    public Query(int type, long record_time, String food) {

        this(type, record_time, food, System.currentTimeMillis() / 1000);
    }

    private Query(int type, long record_time, String food, long edit_time) {
        this.record_time = record_time;
        this.food = food;
        this.type = type;
        this.edit_time = edit_time;
    }
}
}
