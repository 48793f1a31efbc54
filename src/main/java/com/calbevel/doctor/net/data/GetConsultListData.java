/*
 * Describes a request for a paged list of consultations and the response it is paired with. The
 * request carries the target user id, a user type and paging cursor fields, and
 * getResponseDataClass ties it to ConsultListData, whose consult_list holds ConsultDataItem
 * entries.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetConsultListData extends BaseRequestData{
    @Override
    public Class getResponseDataClass() {
        return GetConsultListData.ConsultListData.class;
    }

    public String to_uid;
    /**
     * Defaults to 1 unless the caller sets another value before sending.
     */
    public int user_type = 1;
    public int page_flag;
    public long page_time;
    public long page_id;

public static class ConsultDataItem {
        public String uid;
        /**
         * Starts at 1000 rather than 0 in every new instance.
         */
        public int age = 1000;
        public String real_name;
        public String nick_name;
        public int sex;
        public String condition_desp;
        public String patient_type;
        public String easemob_group_id;
        public String group_head;
        public String group_name;
        public int consult_state;
        public long start_time;
        public long end_time;
        public String group_id;
}

public static class ConsultListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetConsultListData.ConsultDataItem[] consult_list;
}
}
