/*
 * Looks up invite details for an account and user type, and pairs the request with InviteInfoData.
 * The response returns the account's name, title, hospital, department and an invite time.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetInviteInfoData extends BaseRequestData {
    public String account;
    public int user_type;

    @Override
    public Class getResponseDataClass() {
        return GetInviteInfoData.InviteInfoData.class;
    }

public static class InviteInfoData extends BaseResponseData {
        public String account;
        public String real_name;
        public String title;
        public String hospital;
        public String department;
        public long invite_time;
    }
}
