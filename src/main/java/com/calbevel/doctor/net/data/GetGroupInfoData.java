/*
 * Requests one group's details, addressed by either its own group id or its easemob group id, and
 * pairs the request with GroupInfo. GroupInfo combines group fields, consultation timing, a
 * PatientInfoDataItem, and doctor and assistant lists built from
 * GetUserInfoListData.UserInfoDataItem.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.util.Util;
import com.calbevel.doctor.net.BaseResponseData;

public class GetGroupInfoData extends BaseRequestData {

    /**
     * Sets at most one of the two ids. group_id is used unless Util.isEmpty reports it empty, and
     * only then is easemob_group_id tried. For example, ("g1", "e1") sets only group_id and ("",
     * "e1") sets only easemob_group_id. If Util.isEmpty reports both empty, both fields stay null.
     */
    public GetGroupInfoData(String group_id, String easemob_group_id) {
        if (!Util.isEmpty(group_id)) {
            this.group_id = group_id;
        } else if (!Util.isEmpty(easemob_group_id)) {
            this.easemob_group_id = easemob_group_id;
        }
    }

    @Override
    public Class getResponseDataClass() {
        return GetGroupInfoData.GroupInfo.class;
    }

    public String group_id;
    public String easemob_group_id;

public static class GroupInfo extends BaseResponseData {
        public String group_id;
        public String easemob_group_id;
        public String group_name;
        public String group_desp;
        public String group_head;
        public int group_type;
        public int consult_state;
        public int join_state;
        public GetGroupInfoData.PatientInfoDataItem patient;
        public GetUserInfoListData.UserInfoDataItem doctor_list[];
        public GetUserInfoListData.UserInfoDataItem assistant_list[];
        public String consult_order_id;
        public int member_limit;
        public int member_num;
        public int visit_state;

        public long consult_start_time;
        public long consult_end_time;

        public String consult_condition_desp;
    }

public static class PatientInfoDataItem {
        public String uid;
        public int age = 1000;
        public String real_name;
        public String nick_name;
        public String head;
        public int sex;
        public String patient_type;
    }
}
