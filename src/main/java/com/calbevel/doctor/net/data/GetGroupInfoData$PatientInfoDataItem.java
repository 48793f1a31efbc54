package com.calbevel.doctor.net.data;

public class GetGroupInfoData$PatientInfoDataItem {
        public String uid;
        /**
         * Same 1000 default as ConsultDataItem, above any real age.
         */
        public int age = 1000;
        public String real_name;
        public String nick_name;
        public String head;
        public int sex;
        public String patient_type;
    }
