package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

/**
 * Reply to GetDoctorAuthInfoData.
 */
public class GetDoctorAuthInfoData$DoctorProfile extends BaseResponseData {
        public String real_name;
        public String nick_name;
        public String head;
        public String phone;
        public String department;
        public String hospital;
        public String field;
        /**
         * is_v is an int, not a boolean.
         */
        public int is_v;
        public String title;
        public String resume;
    }
