package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.util.Util;

public class GetGroupInfoData extends BaseRequestData {

    /**
     * group_id wins when both are given; easemob_group_id is set only when group_id is empty. If
     * both are empty, neither is set and both stay null.
     */
    public GetGroupInfoData(String group_id, String easemob_group_id) {
        if (!Util.isEmpty(group_id)) {
            this.group_id = group_id;
        } else if (!Util.isEmpty(easemob_group_id)) {
            this.easemob_group_id = easemob_group_id;
        }
    }

    @Override
    public Class getResponseDataClass() {
        return GetGroupInfoData$GroupInfo.class;
    }

    public String group_id;
    public String easemob_group_id;
}
