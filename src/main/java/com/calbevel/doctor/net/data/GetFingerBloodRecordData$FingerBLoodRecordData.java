package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

/**
 * Records come grouped by day, each day holding its own record_list; there is no hasnext field.
 */
public class GetFingerBloodRecordData$FingerBLoodRecordData extends BaseResponseData {
        public int total_num;
        public GetFingerBloodRecordData$FingerBloodRecordDataItemDay day_list[];
    }
