/*
 * Requests a paged list of expired applications for a user. The response's expired_list reuses
 * GetConsultApplyData.ConsultApplyItemData, so a change to that item type changes this response
 * too.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetExpiredApplyData extends BaseRequestData {
    public String to_uid;
    public int page_flag;
    public long page_time;
    public long page_id;

    @Override
    public Class getResponseDataClass() {
        return GetExpiredApplyData.ExpiredApplyListData.class;
    }

public static class ExpiredApplyListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetConsultApplyData.ConsultApplyItemData expired_list[];
    }
}
