package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

/**
 * Paged request whose reply reuses the consult apply item class for expired_list.
 */
public class GetExpiredApplyData extends BaseRequestData {
    public String to_uid;
    public int page_flag;
    public long page_time;
    public long page_id;

    @Override
    public Class getResponseDataClass() {
        return GetExpiredApplyData$ExpiredApplyListData.class;
    }
}
