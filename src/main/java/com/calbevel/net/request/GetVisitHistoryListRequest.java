package com.calbevel.net.request;

import com.calbevel.net.result.VisitHistoryListResult;

/**
 * Pages of finished visits, keyed by the last visit's time and group id.
 */
public class GetVisitHistoryListRequest extends BaseGetRequest<GetVisitHistoryListRequest.Query> {

    @Override
    public String path() {
        return "api/v1/visit/history";
    }

    @Override
    public Class getResultClass() {
        return VisitHistoryListResult.class;
    }

public static class Query {

    public int page_flag;
    public String page_id;
    public long page_time;
}
}
