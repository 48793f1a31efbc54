/*
 * Request with group_id, role and uid_list whose declared response type is plain BaseResponseData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class AddGroupMemberData extends BaseRequestData {

    public String group_id; //群id
    /**
     * role is 0 unless the caller sets it.
     */
    public int role = 0;
    public String uid_list;

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }

}
