/*
 * Base for DELETE calls: method 3 makes BaseRequest2 put Query and session fields in the URL and
 * send no body, and no result data is expected.
 */
package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;

public abstract class BaseDeleteRequest extends BaseRequest2<BaseDeleteRequest.Query> {

    @Override
    public int method() {
        return 3;
    }

    @Override
    public Class getResultClass() {
        return Void.class;
    }

public static class Query {

    public final String record_id;
    public final long edit_time;
    /**
     * Appended to the URL only when non-null.
     */
    public String course_id;

    public Query(String record_id) {

        this(record_id, System.currentTimeMillis() / 1000);
    }

    private Query(String record_id, long edit_time) {
        this.record_id = record_id;
        this.edit_time = edit_time;
    }
}
}
