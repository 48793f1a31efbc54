package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

/**
 * Reply to GetConsultListData, holding one page of consult_list.
 */
public class GetConsultListData$ConsultListData extends BaseResponseData {
        public int total_num;
        /**
         * hasnext is an int, not a boolean, so compare it as a number.
         */
        public int hasnext;
        public GetConsultListData$ConsultDataItem[] consult_list;
}
