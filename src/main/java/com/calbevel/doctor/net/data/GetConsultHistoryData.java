/*
 * Request with to_uid, patient_id and the page_flag, page_time, page_id paging fields;
 * ConsultHistoryListData carries total_num, an int hasnext and ConsultHistoryItemData entries.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetConsultHistoryData extends BaseRequestData {

    public String to_uid;
    public String patient_id;
    public int page_flag;
    public long page_time;
    public long page_id;

    @Override
    public Class getResponseDataClass() {
        return ConsultHistoryListData.class;
    }

    public static class ConsultHistoryListData extends BaseResponseData {

        public int total_num;
        public int hasnext;
        public ConsultHistoryItemData[] consult_list;

    }

    /**
     * Each item has the patient fields also found in ConsultApplyItemData, plus start_time,
     * end_time, consult_state and group ids.
     */
    public static class ConsultHistoryItemData {

        public String uid;
        public String head;
        public String nick_name;
        public String real_name;
        public int sex;
        /**
         * age starts at 1000 rather than 0, as in ConsultApplyItemData, so an unassigned age holds
         * 1000.
         */
        public int age = 1000;
        public String patient_type;
        public String condition_desp;
        public long start_time;
        public long end_time;
        public int consult_state;
        public String group_id;
        public String easemob_group_id;

    }

}
