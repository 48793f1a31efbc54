package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

/**
 * Reply to GetMedicalCaseRecordListData.
 */
public class GetMedicalCaseRecordListData$MedicalCaseRecordListData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetMedicalCaseRecordListData$MedicalCaseRecordListDataItem[] record_list;
    }
