package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

/**
 * Request for a doctor's profile; the reply is parsed into DoctorProfile.
 */
public class GetDoctorAuthInfoData extends BaseRequestData{

    /**
     * The given userid is sent as phone, and admin gets the same fixed value in every instance.
     */
    public GetDoctorAuthInfoData(String userid) {
        phone = userid;
        admin = "ADMIN_PLACEHOLDER";
    }

    @Override
    public Class getResponseDataClass() {
        return GetDoctorAuthInfoData$DoctorProfile.class;
    }

    public String phone;
    public String admin;
}
