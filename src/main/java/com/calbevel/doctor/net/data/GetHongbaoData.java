package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

/**
 * Fetches one red packet by red_id.
 */
public class GetHongbaoData extends BaseRequestData {
    public String red_id;

    @Override
    public Class getResponseDataClass() {
        return GetHongbaoData$HongBaoData.class;
    }
}
