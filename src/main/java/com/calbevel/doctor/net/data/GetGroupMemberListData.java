/*
 * Requests a paged list of a group's members by group_id and pairs it with GroupMemberListData.
 * Its user_list reuses GetUserInfoListData.UserInfoDataItem, the same type GroupInfo uses for
 * doctors and assistants.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetGroupMemberListData extends BaseRequestData {

    @Override
    public Class getResponseDataClass() {
        return GetGroupMemberListData.GroupMemberListData.class;
    }

    public String group_id;
    public int page_flag;
    public long page_id;
    public long page_time;

public static class GroupMemberListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetUserInfoListData.UserInfoDataItem user_list[];
    }
}
