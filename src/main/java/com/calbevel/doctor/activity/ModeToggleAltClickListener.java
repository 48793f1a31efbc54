/*
 * Click handler for the doctor-records action. An unregistered patient, whose uid is "0", gets the
 * unregistered-coupon prompt; any other patient's doctor records are loaded.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ModeToggleAltClickListener implements View.OnClickListener {

    final PersonalRecordActivity activity;

    /**
     * <p>Constructor for ModeToggleAltClickListener.</p>
     *
     * @param activity a {@link PersonalRecordActivity} object.
     */
    ModeToggleAltClickListener(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        if ("0".equals(activity.patientUid)) {
            activity.showUnregisterCoupon();
        } else {
            activity.loadDoctorRecords();
        }
        // Both action views are disabled on every click, whichever branch ran;
        // ButtonsEnableOnDismiss turns them back on.
        activity.visitEntryView.setEnabled(false);
        activity.sendCouponView.setEnabled(false);
    }

}
