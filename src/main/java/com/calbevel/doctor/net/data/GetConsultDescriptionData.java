/*
 * Request built from a service_id and doctor_uid; its response type ConsultDescriptionData holds
 * service text, price, coupon_max, duration, counts, group ids, an order_id and the doctor as a
 * GetUserInfoListData.UserInfoDataItem.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.common.util.CommonUtils;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetConsultDescriptionData extends BaseRequestData {

    public String service_id;
    public String doctor_uid;

    /**
     * Takes service_id first, then doctor_uid; both are Strings, so a swapped call still compiles.
     */
    public GetConsultDescriptionData(String service_id, String doctor_uid) {
        this.service_id = service_id;
        this.doctor_uid = doctor_uid;
    }

    @Override
    public Class getResponseDataClass() {
        return ConsultDescriptionData.class;
    }

    public static class ConsultDescriptionData extends BaseResponseData {
        public String service_desp;
        public String logo;
        public String service_title;
        public String service_id;
        public String group_id;
        public String easemob_group_id;
        public String order_id;
        public String star;
        public int comment_num;
        public int duration_value;
        public int duration_unit;
        public int service_num;
        public int service_type;
        public int buy_num;
        public int is_consult;
        public int consult_state;
        public double price;
        public double coupon_max;
        public GetUserInfoListData.UserInfoDataItem doctor_info;

        /**
         * Returns 0 when CommonUtils.isEmpty reports star empty, otherwise Float.parseFloat, so
         * "4.8" gives 4.8f and non-numeric text throws NumberFormatException.
         */
        public float getStar() {
            return CommonUtils.isEmpty(star) ? 0 : Float.parseFloat(star);
        }
    }

}
