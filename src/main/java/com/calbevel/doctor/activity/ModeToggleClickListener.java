/*
 * Click handler for the patient-records action. An unregistered patient, whose uid is "0", gets
 * the unregistered-visit prompt; any other patient's records are loaded.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ModeToggleClickListener implements View.OnClickListener {

    final PersonalRecordActivity activity;

    /**
     * <p>Constructor for ModeToggleClickListener.</p>
     *
     * @param activity a {@link PersonalRecordActivity} object.
     */
    ModeToggleClickListener(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        if ("0".equals(activity.patientUid)) {
            activity.showUnregisterVisit();
        } else {
            activity.loadPatientRecords();
        }
        // Both action views are disabled on every click, whichever branch ran;
        // ButtonsEnableOnDismiss turns them back on.
        activity.visitEntryView.setEnabled(false);
        activity.sendCouponView.setEnabled(false);
    }

}
