/*
 * Request carrying one to_uid, a long, with plain BaseResponseData declared as its response type.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetAccountInfoData extends BaseRequestData {
    public long to_uid;

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
