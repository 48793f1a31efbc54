/*
 * Request built in one step from phone, remark name, coupon and reminder. Its reply type is
 * BaseResponseData itself, so no fields beyond the base type's are read.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class InvitePatientData extends BaseRequestData {

    public String phone;
    public String remark_name;
    public String coupon;
    public int reminder;

    public InvitePatientData(String phone, String remarkName, String coupon, int reminder) {
        this.phone = phone;
        // The camelCase remarkName argument lands in the snake_case field remark_name.
        this.remark_name = remarkName;
        this.coupon = coupon;
        this.reminder = reminder;
    }

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
