package com.calbevel.net.request;

import com.calbevel.net.result.MedicinePlansResult$Record$EatSpan;

public class AddMedicinePlanRequest$Query {

    public final String name;
    public final String category;
    public final int cycle;
    public final int times;
    public String format;
    public final long start_time;
    public final long edit_time;
    public String remarks;
    public final MedicinePlansResult$Record$EatSpan[] eat_span;

    /**
     * eatSpans is kept by reference, and edit_time is now in seconds. format and remarks are set
     * afterwards.
     */
    public AddMedicinePlanRequest$Query(String name, String category, int cycle, int times, long start_time, MedicinePlansResult$Record$EatSpan[] eatSpans) {

        this.name = name;
        this.category = category;
        this.cycle = cycle;
        this.times = times;
        this.start_time = start_time;
        this.edit_time = System.currentTimeMillis() / 1000;
        this.eat_span = eatSpans;
    }
}
