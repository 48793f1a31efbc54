/*
 * Starts the withdraw amount screen with the balance captured at construction. If that balance is
 * under the configured minimum, it shows the too-small dialog instead.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.chat.Preferences;

class WithdrawClickListener implements View.OnClickListener {

    final PurseActivity activity;
    final double balance;

    WithdrawClickListener(final PurseActivity activity, final double balance) {
        this.activity = activity;
        this.balance = balance;
    }

    @Override
    public void onClick(View v) {
        // The minimum is read on each click. A balance exactly equal to it is allowed; for
        // example, 50 passes with a minimum of 50.
        if (balance >= Preferences.getInstance().getWithdrawalMinAmount()) {
            Intent intent = new Intent();
            intent.putExtra("intent.withdraw.amount.balance", balance);
            intent.setClass(activity, WithdrawAmountActivity.class);
            activity.startActivity(intent);
        } else {
            activity.showWithdrawTooSmallDialog();
        }
    }

}
