/*
 * Forwards a click on the control it is attached to into the coupons screen's normal back
 * handling.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class MyCouponsBackClickListener implements View.OnClickListener {

    final MyCouponsActivity activity;

    MyCouponsBackClickListener(MyCouponsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
