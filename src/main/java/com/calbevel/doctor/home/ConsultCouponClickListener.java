/*
 * Coupon button in the consult empty view; opens coupons or the QR capture screen depending on the
 * coupon count.
 */
package com.calbevel.doctor.home;

import android.view.View;

class ConsultCouponClickListener implements View.OnClickListener {
    final HomeTabConsultFragment fragment;

    ConsultCouponClickListener(HomeTabConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openCouponOrCertify();
    }
}
