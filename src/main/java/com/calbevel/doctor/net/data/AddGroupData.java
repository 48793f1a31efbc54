/*
 * Request carrying name, type, to_uin, head and desp; getResponseDataClass names plain
 * BaseResponseData, so no extra reply fields are declared.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class AddGroupData extends BaseRequestData {
    public String name;
    public int type;
    public long to_uin;
    public String head;
    public String desp;

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
