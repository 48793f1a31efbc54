/*
 * Request holding phone and code, filled by its constructor, with plain BaseResponseData named as
 * the response type.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class CheckSMSCodeData extends BaseRequestData {
    public String code;
    public String phone;

    /**
     * Takes phone first, then code.
     */
    public CheckSMSCodeData(String phone, String code) {
        this.phone = phone;
        this.code = code;
    }

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
