/*
 * Request data pairing a to_uid with a remark_name, both null until set; the reply is read as
 * BaseResponseData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class UpdateAccountRemarkData extends BaseRequestData {
    public String to_uid;
    public String remark_name;

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
