/*
 * Requests a paged list of groups, optionally for a given user, and pairs the request with
 * GroupListData. GroupDataItem, the per-group entry, is also reused by the batch group-info
 * response. It is Serializable so it can be written to a Java object stream.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;
import java.io.Serializable;

public class GetGroupListData extends BaseRequestData {

    /**
     * The no-argument form leaves to_uid null; the other constructor fills it.
     */
    public GetGroupListData() {}

    public GetGroupListData(String userid) {
        to_uid = userid;
    }

    @Override
    public Class getResponseDataClass() {
        return GetGroupListData.GroupListData.class;
    }

    public String to_uid;
    public int page_flag;
    public long page_time;
    public long page_id;

public static class GroupDataItem extends BaseResponseData implements Serializable{
        /**
         * Fixed so that changing the class's fields does not by itself make previously serialized
         * GroupDataItem instances unreadable; altering this value does.
         */
        private static final long serialVersionUID = -8026492997509817500L;

        public String group_id;
        public String group_name;
        public String group_desp;
        public String easemob_group_id;
        public String group_head;
        public int group_members;
        public int patient_sex;
        public int patient_age;
        public String patient_uid;
        public String patient_type;
        public int consult_state;
        public long time;
        public int group_state;
        public int group_type;
        public String consult_order_id;
        public int visit_state;

        public long consult_start_time;
        public long consult_end_time;

        public String consult_condition_desp;

    }

public static class GroupListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetGroupListData.GroupDataItem group_list[];
    }
}
