package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

public class GetInviteListData$InviteListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        /**
         * Reply to GetInviteListData; its entries come under patient_list.
         */
        public GetInviteListData$InviteListItem patient_list[];
    }
