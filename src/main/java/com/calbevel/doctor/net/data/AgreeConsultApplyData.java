/*
 * Request identified only by order_id; its declared response type, the nested ConsultApplyData,
 * adds group_id and easemob_group_id strings to BaseResponseData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class AgreeConsultApplyData extends BaseRequestData {
    public String order_id;

    @Override
    public Class getResponseDataClass() {
        return ConsultApplyData.class;
    }

    public static class ConsultApplyData extends BaseResponseData {
        public String group_id;
        public String easemob_group_id;
    }
}
