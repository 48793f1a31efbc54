/*
 * Request data holding only the phone given to the constructor; the reply is read as
 * BaseResponseData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class SendSMSData extends BaseRequestData {
    public String phone;

    public SendSMSData(String phone) {
        this.phone = phone;
    }

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
