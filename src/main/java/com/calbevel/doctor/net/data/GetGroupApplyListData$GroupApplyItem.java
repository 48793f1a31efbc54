package com.calbevel.doctor.net.data;

/**
 * One entry of user_list in GroupApplyListData.
 */
public class GetGroupApplyListData$GroupApplyItem {
        public String uid;
        public String real_name;
        public String nick_name;
        public String head;
        public String group_id;
        public String group_name;
        public int group_type;
        public String easemob_group_id;
        public int user_type;
        public long time;
    }
