/*
 * Request data whose only field, is_consult, is set from a boolean; the reply is read as
 * BaseResponseData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class OpenConsultData extends BaseRequestData {
    public int is_consult;

    /**
     * true sends 1, false sends 0.
     */
    public OpenConsultData(boolean open) {
        is_consult = open ? 1 : 0;
    }

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
