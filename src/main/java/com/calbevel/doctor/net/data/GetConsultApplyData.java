/*
 * Request with to_uid and the page_flag, page_time and page_id paging fields; ConsultApplyListData
 * carries total_num, hasnext and an array of ConsultApplyItemData entries.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetConsultApplyData extends BaseRequestData {

    public String to_uid;
    public int page_flag;
    public long page_time;
    public long page_id;

    @Override
    public Class getResponseDataClass() {
        return ConsultApplyListData.class;
    }

    public static class ConsultApplyListData extends BaseResponseData {

        public int total_num;
        /**
         * hasnext is an int, not a boolean.
         */
        public int hasnext;
        public ConsultApplyItemData[] apply_list;

    }

    public static class ConsultApplyItemData {

        public String uid;
        public String head;
        public String nick_name;
        public String real_name;
        public int sex;
        /**
         * age starts at 1000, not 0, so an item whose age is never assigned holds 1000.
         */
        public int age = 1000;
        public String patient_type;
        public String condition_desp;
        public int service_type;
        public String order_id;
        public long pay_time;

    }

}
