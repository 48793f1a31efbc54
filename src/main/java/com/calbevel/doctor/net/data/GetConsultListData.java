package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

/**
 * Request for one page of consult records; the reply is parsed into ConsultListData.
 */
public class GetConsultListData extends BaseRequestData{
    @Override
    public Class getResponseDataClass() {
        return GetConsultListData$ConsultListData.class;
    }

    public String to_uid;
    /**
     * Starts at 1 unless the caller sets another value before sending.
     */
    public int user_type = 1;
    /**
     * page_flag, page_time and page_id together mark where the next page starts.
     */
    public int page_flag;
    public long page_time;
    public long page_id;
}
