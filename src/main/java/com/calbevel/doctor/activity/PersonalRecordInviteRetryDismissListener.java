/*
 * Once the retry dialog is dismissed, the visit entry and send coupon views are enabled again,
 * exactly as after the first invite dialog.
 */
package com.calbevel.doctor.activity;

import android.content.DialogInterface;

class PersonalRecordInviteRetryDismissListener implements DialogInterface.OnDismissListener {

    final PersonalRecordActivity activity;

    PersonalRecordInviteRetryDismissListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.visitEntryView.setEnabled(true);
        activity.sendCouponView.setEnabled(true);
    }
}
