/*
 * POSTs a medicine plan to the medicinesolution path as a JSON body and expects an
 * AddMedicinePlanResult; the same path serves DelMedicinePlanRequest's DELETE.
 */
package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;
import com.calbevel.net.result.AddMedicinePlanResult;
import com.calbevel.net.result.MedicinePlansResult;

public class AddMedicinePlanRequest extends BaseRequest2 {

    @Override
    public String path() {
        return "api/v1/medical/medicinesolution";
    }

    @Override
    public int method() {
        return 1;
    }

    @Override
    public Class getResultClass() {
        return AddMedicinePlanResult.class;
    }

public static class Query {

    public final String name;
    public final String category;
    public final int cycle;
    public final int times;
    public String format;
    public final long start_time;
    public final long edit_time;
    public String remarks;
    /**
     * Reuses MedicinePlansResult's EatSpan type; the constructor stores the caller's array
     * reference without copying it.
     */
    public final MedicinePlansResult.Record.EatSpan[] eat_span;

    /**
     * edit_time is set to the current epoch seconds; format and remarks stay null unless assigned
     * afterwards.
     */
    public Query(String name, String category, int cycle, int times, long start_time, MedicinePlansResult.Record.EatSpan[] eatSpans) {

        this.name = name;
        this.category = category;
        this.cycle = cycle;
        this.times = times;
        this.start_time = start_time;
        this.edit_time = System.currentTimeMillis() / 1000;
        this.eat_span = eatSpans;
    }
}
}
