/*
 * Request with a to_uid and a short opt, both set by the constructor; the declared response type
 * is plain BaseResponseData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class DoFollowData extends BaseRequestData {
    public String to_uid;
    public short opt;

    public DoFollowData(String to_uid, short opt) {
        this.to_uid = to_uid;
        this.opt = opt;
    }

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
