/*
 * Request with group_id, uid_list and role, matching AddGroupMemberData's fields, with plain
 * BaseResponseData declared as the response type.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class DelGroupMemberData extends BaseRequestData {

    public String group_id; //群id
    public String uid_list;
    public int role = 0;

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }

}
