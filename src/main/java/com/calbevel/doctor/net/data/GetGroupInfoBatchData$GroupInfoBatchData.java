package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

public class GetGroupInfoBatchData$GroupInfoBatchData extends BaseResponseData {
        /**
         * Shares the item class of GroupListData, so changes there apply here too.
         */
        public GetGroupListData$GroupDataItem group_list[];
    }
