/*
 * Request with group_id as a long, unlike the String group_id in the member requests, and plain
 * BaseResponseData as response type.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class DelGroupData extends BaseRequestData {
    public long group_id;

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
