/*
 * Requests a paged list of applications to join the group named by group_id, with page_flag,
 * page_time and page_id as the paging fields. The response pairs total_num and an int hasnext with
 * user_list, and each GroupApplyItem names the applicant and the group, including its
 * easemob_group_id.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetGroupApplyListData extends BaseRequestData {

    @Override
    public Class getResponseDataClass() {
        return GetGroupApplyListData.GroupApplyListData.class;
    }

    public String group_id;
    public int page_flag;
    public long page_time;
    public long page_id;

public static class GroupApplyItem {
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

public static class GroupApplyListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetGroupApplyListData.GroupApplyItem[] user_list;
    }
}
