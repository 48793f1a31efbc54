package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

/**
 * Reply to GetGroupInfoData, with the patient and the doctor and assistant members of the group.
 */
public class GetGroupInfoData$GroupInfo extends BaseResponseData {
        public String group_id;
        public String easemob_group_id;
        public String group_name;
        public String group_desp;
        public String group_head;
        public int group_type;
        public int consult_state;
        public int join_state;
        public GetGroupInfoData$PatientInfoDataItem patient;
        /**
         * Doctors and assistants share the UserInfoDataItem class from GetUserInfoListData.
         */
        public GetUserInfoListData$UserInfoDataItem doctor_list[];
        public GetUserInfoListData$UserInfoDataItem assistant_list[];
        public String consult_order_id;
        public int member_limit;
        public int member_num;
        public int visit_state;

        public long consult_start_time;
        public long consult_end_time;

        public String consult_condition_desp;
    }
