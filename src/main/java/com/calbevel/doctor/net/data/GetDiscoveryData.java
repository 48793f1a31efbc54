package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

public class GetDiscoveryData extends BaseResponseData{
    /**
     * Created up front so group_entry is non-null even when the reply omits it; recommend_list has
     * no such default.
     */
    public GetDiscoveryData$GroupEntry group_entry = new GetDiscoveryData$GroupEntry();
    public GetDiscoveryData$RecommendGroup recommend_list[];
}
