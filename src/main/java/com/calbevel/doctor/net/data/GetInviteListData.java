/*
 * Requests a paged list of invited patients and pairs it with InviteListData. Each entry comes
 * back as an InviteListItem with names, phone, head, remark name, a state and an invite time.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetInviteListData extends BaseRequestData {
    /**
     * Sent as a long, with page_id as a String.
     */
    public long to_uid;
    public String page_id;
    public long page_time;
    public int page_flag;
    public int user_type;

    @Override
    public Class getResponseDataClass() {
        return GetInviteListData.InviteListData.class;
    }

public static class InviteListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetInviteListData.InviteListItem patient_list[];
    }

public static class InviteListItem {
        public String uid;
        public String real_name;
        public String nick_name;
        public String phone;
        public String head;
        public String remark_name;
        public int state;
        public long invite_time;
    }
}
