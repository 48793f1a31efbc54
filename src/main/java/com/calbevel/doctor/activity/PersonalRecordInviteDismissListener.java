/*
 * When the invite dialog is dismissed, the visit entry and send coupon views are enabled again, so
 * they are usable whatever the dialog led to.
 */
package com.calbevel.doctor.activity;

import android.content.DialogInterface;

class PersonalRecordInviteDismissListener implements DialogInterface.OnDismissListener {

    final PersonalRecordActivity activity;

    PersonalRecordInviteDismissListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.visitEntryView.setEnabled(true);
        activity.sendCouponView.setEnabled(true);
    }
}
