package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

public class GetCouponsData extends BaseRequestData {

    @Override
    public Class getResponseDataClass() {
        return GetCouponsData$CouponsListData.class;
    }

    public String to_uid;
    public int page_flag;
    public long page_time;
    /**
     * page_id is a String here, unlike the long page_id of the consult and group list requests.
     */
    public String page_id;
}
