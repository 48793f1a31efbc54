/*
 * Bucket of coupons sharing one amount: the constructor starts the list with a first coupon, and
 * addCoupon appends more with no duplicate check.
 */
package com.calbevel.widget;

import com.calbevel.doctor.net.data.GetCouponsData;

import java.util.ArrayList;

class HongbaoGroup {

    final HongbaoListView listView;

    public String amount;

    /**
     * Raw ArrayList of CouponsItemData entries.
     */
    public ArrayList coupons;

    public HongbaoGroup(HongbaoListView listView, String amount,
                        GetCouponsData.CouponsItemData coupon) {
        this.listView = listView;
        coupons = new ArrayList();
        this.amount = amount;
        coupons.add(coupon);
    }

    public void addCoupon(GetCouponsData.CouponsItemData coupon) {
        coupons.add(coupon);
    }
}
