package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

public class GetInviteListData extends BaseRequestData {
    /**
     * to_uid is a long and page_id a String here.
     */
    public long to_uid;
    public String page_id;
    public long page_time;
    public int page_flag;
    public int user_type;

    @Override
    public Class getResponseDataClass() {
        return GetInviteListData$InviteListData.class;
    }
}
