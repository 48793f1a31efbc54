/*
 * Dialog dismiss listener that turns the visit-entry and send-coupon views back on. Both mode
 * toggle click listeners disable these views on every click, so this restores them however the
 * dialog closes.
 */
package com.calbevel.doctor.activity;

import android.content.DialogInterface;

class ButtonsEnableOnDismiss implements DialogInterface.OnDismissListener {

    final PersonalRecordActivity activity;

    /**
     * <p>Constructor for ButtonsEnableOnDismiss.</p>
     *
     * @param activity a {@link PersonalRecordActivity} object.
     */
    ButtonsEnableOnDismiss(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onDismiss(DialogInterface arg0) {
        activity.visitEntryView.setEnabled(true);
        activity.sendCouponView.setEnabled(true);
    }

}
