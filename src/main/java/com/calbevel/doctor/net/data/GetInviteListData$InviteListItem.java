package com.calbevel.doctor.net.data;

/**
 * One entry of patient_list in InviteListData.
 */
public class GetInviteListData$InviteListItem {
        public String uid;
        public String real_name;
        public String nick_name;
        public String phone;
        public String head;
        public String remark_name;
        public int state;
        public long invite_time;
    }
