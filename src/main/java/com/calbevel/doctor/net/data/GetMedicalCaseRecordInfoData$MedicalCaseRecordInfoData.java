package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

public class GetMedicalCaseRecordInfoData$MedicalCaseRecordInfoData extends BaseResponseData {
        public int record_type;
        public long visiting_time;
        public String hospital;
        /**
         * Named record_url_list here, but record_url in list entries.
         */
        public String[] record_url_list;
    }
