/*
 * Base for GET calls, whose Query fields go into the URL; subclasses still supply path and result
 * class.
 */
package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;

public abstract class BaseGetRequest<Q> extends BaseRequest2<Q> {

    @Override
    public int method() {
        return 0;
    }

public static class Query {

    public String type;
    public long page_time;
    public String page_id;
    public int page_num;
    public int page_flag;
    public String state;
    public String to_uid;
    public String record_id;

    /**
     * type is stored as a String so it is sent; e.g. Query(2, 0, null, 20, 1) yields type=2,
     * page_time=0, page_num=20 and page_flag=1, and omits page_id.
     */
    public Query(int type, long page_time, String page_id, int page_num, int page_flag) {

        this.type = String.valueOf(type);
        this.page_time = page_time;
        this.page_id = page_id;
        this.page_num = page_num;
        this.page_flag = page_flag;
    }

    /**
     * Leaves type null, so it is left out of the URL.
     */
    public Query(long page_time, String page_id, int page_num, int page_flag) {
        this.page_time = page_time;
        this.page_id = page_id;
        this.page_num = page_num;
        this.page_flag = page_flag;
    }

}
}
