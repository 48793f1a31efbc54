package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

/**
 * Paged request for apply entries of the group named by group_id.
 */
public class GetGroupApplyListData extends BaseRequestData {

    @Override
    public Class getResponseDataClass() {
        return GetGroupApplyListData$GroupApplyListData.class;
    }

    public String group_id;
    public int page_flag;
    public long page_time;
    public long page_id;
}
