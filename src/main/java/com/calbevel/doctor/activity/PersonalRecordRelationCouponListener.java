/*
 * Handles the relation check before sending a coupon. On error the message is shown. On success
 * without a relation a popup is shown; with a relation, coupon selection opens for the patient.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.DoctorRecordResult;
import com.calbevel.widget.popup.SingleConfirmPopup;

class PersonalRecordRelationCouponListener implements ResponseListener<DoctorRecordResult> {

    final PersonalRecordActivity activity;

    PersonalRecordRelationCouponListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.showError(msg);
    }

    @Override
    public void onSuccess(DoctorRecordResult result) {
        if (!result.is_dp_relation) {
            // The popup is created once and reused on later checks.
            if (activity.patientRecordTab == null) {
                activity.patientRecordTab = new SingleConfirmPopup(activity, null, activity.getString(R.string.remote_monitor_relation_coupon_msg), activity.getString(R.string.ok));
            }
            activity.patientRecordTab.show();
        } else {
            SelectCouponActivity.startForUid(activity, activity.patientUid);

        }
        // The two views are enabled again on every success path, but not in onError.
        activity.visitEntryView.setEnabled(true);
        activity.sendCouponView.setEnabled(true);
    }
}
