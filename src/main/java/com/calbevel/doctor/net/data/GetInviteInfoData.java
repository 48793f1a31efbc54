package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

/**
 * Looks up invite details for one account and user_type.
 */
public class GetInviteInfoData extends BaseRequestData {
    public String account;
    public int user_type;

    @Override
    public Class getResponseDataClass() {
        return GetInviteInfoData$InviteInfoData.class;
    }
}
