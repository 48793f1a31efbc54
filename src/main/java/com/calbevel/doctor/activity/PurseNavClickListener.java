/*
 * Shared click handler for the purse screen's two record buttons. It picks the transaction or
 * withdrawal history screen by comparing the clicked view.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class PurseNavClickListener implements View.OnClickListener {

    final PurseActivity activity;

    PurseNavClickListener(final PurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // Views are compared by identity against the activity's button fields.
        if (v == activity.transactionRecordBtn) {
            intent.setClass(activity, HistoryTransactionActivity.class);
        } else if (v == activity.withdrawRecordBtn) {
            intent.setClass(activity, WithdrawRecordActivity.class);
        }
        activity.startActivity(intent);
    }

}
