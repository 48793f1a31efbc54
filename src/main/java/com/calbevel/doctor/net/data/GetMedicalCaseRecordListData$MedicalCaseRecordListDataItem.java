package com.calbevel.doctor.net.data;

public class GetMedicalCaseRecordListData$MedicalCaseRecordListDataItem {
        public int record_type;
        /**
         * Holds the record details that go with record_type.
         */
        public GetMedicalCaseRecordListData$MedicalCaseRecordRegularType regular;
    }
