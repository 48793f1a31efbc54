package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

/**
 * Request for finger blood records of one user, sent as to_uid.
 */
public class GetFingerBloodRecordData extends BaseRequestData {

    @Override
    public Class getResponseDataClass() {
        return GetFingerBloodRecordData$FingerBLoodRecordData.class;
    }

    public String to_uid;
    public int page_flag;
    public int page_num;
    public long page_time;
    public long day_time;
    /**
     * type is an int here, while record items report type as a String.
     */
    public int type;

    /**
     * The only constructor, so every request carries a to_uid from the start.
     */
    public GetFingerBloodRecordData(String userid) {
        to_uid = userid;
    }
}
