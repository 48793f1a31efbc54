package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

public class GetGroupListData extends BaseRequestData {

    /**
     * Leaves to_uid null; the other constructor fills it.
     */
    public GetGroupListData() {}

    public GetGroupListData(String userid) {
        to_uid = userid;
    }

    @Override
    public Class getResponseDataClass() {
        return GetGroupListData$GroupListData.class;
    }

    public String to_uid;
    public int page_flag;
    public long page_time;
    public long page_id;
}
