package com.calbevel.net.request;

public class AddDietRecordRequest$Query {

    public final long record_time;
    public final String food;
    public final int type;
    public final long edit_time;
    public String calories;
    public String[] img;

    /**
     * Arguments run type, record_time, food, unlike the field order. edit_time is now in seconds.
     */
    public AddDietRecordRequest$Query(int type, long record_time, String food) {

        this(type, record_time, food, System.currentTimeMillis() / 1000);
    }

    private AddDietRecordRequest$Query(int type, long record_time, String food, long edit_time) {
        this.record_time = record_time;
        this.food = food;
        this.type = type;
        this.edit_time = edit_time;
    }
}
