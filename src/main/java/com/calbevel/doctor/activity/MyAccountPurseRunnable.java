/*
 * Shows a given money amount on the account screen's purse button, formatted through the purse
 * unit string. It does nothing if the button is not yet bound.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;

class MyAccountPurseRunnable implements Runnable {

    final MyAccountActivity activity;
    final String money;

    MyAccountPurseRunnable(MyAccountActivity activity, String money) {
        this.activity = activity;
        this.money = money;
    }

    @Override
    public void run() {
        if (activity.purseBtn != null) {
            activity.purseBtn.setLabelWithHint(activity.getString(R.string.purse), activity.getString(R.string.purse_money_unit, money));
        }
    }
}
