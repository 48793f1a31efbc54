/*
 * Opens the coupon selection screen for the current patient through
 * SelectCouponActivity.startForUid. The personal record activity is the starting context, and its
 * patientUid is passed along.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class SelectCouponClickListener implements View.OnClickListener {

    final PersonalRecordActivity activity;

    /**
     * <p>Constructor for SelectCouponClickListener.</p>
     *
     * @param activity a {@link PersonalRecordActivity} object.
     */
    SelectCouponClickListener(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        SelectCouponActivity.startForUid(activity, activity.patientUid);
    }

}
