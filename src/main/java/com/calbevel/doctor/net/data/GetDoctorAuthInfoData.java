/*
 * Builds a request for a doctor's profile and pairs it with DoctorProfile as the response type.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetDoctorAuthInfoData extends BaseRequestData{

    /**
     * The userid argument is stored in phone, and admin is set to a fixed string, so this
     * constructor alone fills both request fields.
     */
    public GetDoctorAuthInfoData(String userid) {
        phone = userid;
        admin = "ADMIN_PLACEHOLDER";
    }

    @Override
    public Class getResponseDataClass() {
        return GetDoctorAuthInfoData.DoctorProfile.class;
    }

    public String phone;
    public String admin;

public static class DoctorProfile extends BaseResponseData {
        public String real_name;
        public String nick_name;
        public String head;
        public String phone;
        public String department;
        public String hospital;
        public String field;
        public int is_v;
        public String title;
        public String resume;
    }
}
