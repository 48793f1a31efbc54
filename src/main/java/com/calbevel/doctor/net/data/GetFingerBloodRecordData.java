/*
 * Requests a user's finger-blood records and receives them grouped by day. FingerBLoodRecordData
 * holds day_list, and each FingerBloodRecordDataItemDay carries its day_time and a record_list of
 * individual readings.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetFingerBloodRecordData extends BaseRequestData {

    @Override
    public Class getResponseDataClass() {
        return GetFingerBloodRecordData.FingerBLoodRecordData.class;
    }

    public String to_uid;
    public int page_flag;
    public int page_num;
    public long page_time;
    public long day_time;
    public int type;

    /**
     * This is the only constructor, so every instance is created with a target user id; there is
     * no no-argument form.
     */
    public GetFingerBloodRecordData(String userid) {
        to_uid = userid;
    }

public static class FingerBLoodRecordData extends BaseResponseData {
        public int total_num;
        public GetFingerBloodRecordData.FingerBloodRecordDataItemDay day_list[];
    }

public static class FingerBloodRecordDataItem {
        public String id;
        /**
         * The reading is kept as a String, not a number.
         */
        public String value;
        public long time;
        public String remarks;
        public String type;
    }

public static class FingerBloodRecordDataItemDay {
        public GetFingerBloodRecordData.FingerBloodRecordDataItem record_list[];
        public long day_time;
    }
}
