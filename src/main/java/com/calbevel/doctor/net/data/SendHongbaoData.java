/*
 * Request data with coupons, an int type, group_id and easemob_group_id, all unset until the
 * caller fills them; the reply is read as BaseResponseData.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class SendHongbaoData extends BaseRequestData {
    public String coupons;
    public int type;
    public String group_id;
    public String easemob_group_id;

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
