/*
 * Request data naming one order_id, null until the caller sets it; the reply is read as
 * BaseResponseData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class RefuseConsultApplyData extends BaseRequestData {
    public String order_id;

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
