package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

public class GetGroupMemberListData$GroupMemberListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        /**
         * Members use the same UserInfoDataItem class as the doctor lists of GroupInfo.
         */
        public GetUserInfoListData$UserInfoDataItem user_list[];
    }
