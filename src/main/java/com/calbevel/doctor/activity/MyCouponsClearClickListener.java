/*
 * On click, empties the coupon list held by the coupons screen and loads coupons again, so the
 * reload starts from an empty list.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class MyCouponsClearClickListener implements View.OnClickListener {

    final MyCouponsActivity activity;

    MyCouponsClearClickListener(MyCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.coupons.clear();
        activity.loadCoupons();
    }
}
