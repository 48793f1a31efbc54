package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

public class GetHistoryTransactionData extends BaseRequestData {

    @Override
    public Class getResponseDataClass() {
        return GetHistoryTransactionData$HistoryTransactionData.class;
    }

    /**
     * to_uid is a long and page_id a String in this request.
     */
    public long to_uid;
    public int page_flag;
    public long page_time;
    public String page_id;
}
