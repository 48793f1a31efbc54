package com.calbevel.doctor.net.data;

public class GetFingerBloodRecordData$FingerBloodRecordDataItem {
        public String id;
        /**
         * value is a String, so parse it before any arithmetic.
         */
        public String value;
        public long time;
        public String remarks;
        public String type;
    }
