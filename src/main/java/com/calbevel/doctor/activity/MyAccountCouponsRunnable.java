/*
 * Redraws the coupons button label with the value passed as position and the account manager's
 * unread coupon count. The update is skipped while the button is still null.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.AccountManager;

class MyAccountCouponsRunnable implements Runnable {
    final MyAccountActivity activity;
    final int position;

    MyAccountCouponsRunnable(MyAccountActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if (activity.couponBtn != null) {
            activity.couponBtn.setLabelWithCounts(activity.getString(R.string.coupons), position, AccountManager.getInstance().getUnreadCouponMessage());
        }
    }
}
