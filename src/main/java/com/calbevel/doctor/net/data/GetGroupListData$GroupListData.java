package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

/**
 * Reply to GetGroupListData, holding one page of group_list.
 */
public class GetGroupListData$GroupListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetGroupListData$GroupDataItem group_list[];
    }
