/*
 * Request keyed by to_uid and group_id; the declared response type is the nested VisitData, which
 * adds easemob_group_id and group_id to BaseResponseData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class ChangeVisitData extends BaseRequestData {
    public String to_uid;
    public String group_id;

    @Override
    public Class getResponseDataClass() {
        return VisitData.class;
    }

    public static class VisitData extends BaseResponseData {
        public String easemob_group_id;
        public String group_id;
    }
}
