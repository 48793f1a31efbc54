package com.calbevel.doctor.net.data;

public class GetMedicalCaseRecordListData$MedicalCaseRecordRegularType {
        /**
         * A String, unlike the long record_id of GetMedicalCaseRecordInfoData.
         */
        public String record_id;
        public String hospital;
        public long visiting_time;
        public String[] record_url;
    }
