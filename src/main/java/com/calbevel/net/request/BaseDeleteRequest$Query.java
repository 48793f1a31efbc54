package com.calbevel.net.request;

public class BaseDeleteRequest$Query {

    public final String record_id;
    public final long edit_time;
    /**
     * Stays null unless set, and null fields are left out of the URL.
     */
    public String course_id;

    public BaseDeleteRequest$Query(String record_id) {

        this(record_id, System.currentTimeMillis() / 1000);
    }

    private BaseDeleteRequest$Query(String record_id, long edit_time) {
        this.record_id = record_id;
        this.edit_time = edit_time;
    }
}
