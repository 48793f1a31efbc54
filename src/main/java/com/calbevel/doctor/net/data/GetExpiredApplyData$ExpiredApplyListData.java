package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

public class GetExpiredApplyData$ExpiredApplyListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        /**
         * Shares GetConsultApplyData's item class, so changes there reach this list too.
         */
        public GetConsultApplyData$ConsultApplyItemData expired_list[];
    }
