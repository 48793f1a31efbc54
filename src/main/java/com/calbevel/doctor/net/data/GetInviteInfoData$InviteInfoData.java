package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

/**
 * Reply to GetInviteInfoData.
 */
public class GetInviteInfoData$InviteInfoData extends BaseResponseData {
        public String account;
        public String real_name;
        public String title;
        public String hospital;
        public String department;
        public long invite_time;
    }
