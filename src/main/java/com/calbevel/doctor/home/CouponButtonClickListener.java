/*
 * Coupon button in the list header; like the empty-view one, it opens coupons when any exist,
 * otherwise the QR capture screen.
 */
package com.calbevel.doctor.home;

import android.view.View;

class CouponButtonClickListener implements View.OnClickListener {
    final HomeTabConsultFragment fragment;

    CouponButtonClickListener(HomeTabConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openCouponOrCertify();
    }
}
