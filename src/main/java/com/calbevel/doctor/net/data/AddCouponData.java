/*
 * Request sending a coupon string and an int type, with GetCouponsData.CouponsItemData named as
 * the response type.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

public class AddCouponData extends BaseRequestData {

    public String coupon;
    public int type;

    @Override
    public Class getResponseDataClass() {
        return GetCouponsData.CouponsItemData.class;
    }
}
