/*
 * On click, drops every loaded coupon, then asks the activity to request coupons again, so the
 * list is rebuilt rather than appended to.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class SendHongBaoResetClickListener implements View.OnClickListener {
    
    final SendHongBaoActivity activity;
    
    
    SendHongBaoResetClickListener(SendHongBaoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.coupons.clear();
        activity.requestCoupons();
    }
    
}
