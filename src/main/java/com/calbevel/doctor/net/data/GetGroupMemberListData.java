package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

/**
 * Paged request for members of the group named by group_id.
 */
public class GetGroupMemberListData extends BaseRequestData {

    @Override
    public Class getResponseDataClass() {
        return GetGroupMemberListData$GroupMemberListData.class;
    }

    public String group_id;
    public int page_flag;
    public long page_id;
    public long page_time;
}
