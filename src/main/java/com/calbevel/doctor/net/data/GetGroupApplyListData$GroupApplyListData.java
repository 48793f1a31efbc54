package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

/**
 * Reply to GetGroupApplyListData, holding one page of user_list.
 */
public class GetGroupApplyListData$GroupApplyListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetGroupApplyListData$GroupApplyItem[] user_list;
    }
