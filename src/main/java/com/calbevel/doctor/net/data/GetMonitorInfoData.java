/*
 * Request keyed by a numeric group_id. Its reply, MonitorInfoData, holds one doctor_info entry and
 * an assistant_list array, both built from the same MonitorAccountInfo shape.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetMonitorInfoData extends BaseRequestData {

    public long group_id;

    @Override
    public Class getResponseDataClass() {
        return MonitorInfoData.class;
    }

    public static class MonitorInfoData extends BaseResponseData {
        public MonitorAccountInfo doctor_info;
        /**
         * Starts null when nothing is assigned, since it has no initializer.
         */
        public MonitorAccountInfo[] assistant_list;
    }

    public static class MonitorAccountInfo {
        public String uid;
        public String nick_name;
        public String head;
        public String real_name;
        public String desp;
    }

}
