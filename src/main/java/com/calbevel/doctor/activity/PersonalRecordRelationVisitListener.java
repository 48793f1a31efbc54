/*
 * Handles the relation check before a visit. An error shows the message. A success without a
 * relation shows a popup that is created once and reused; a success with a relation opens the more
 * menu.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.DoctorRecordResult;
import com.calbevel.widget.popup.SingleConfirmPopup;

class PersonalRecordRelationVisitListener implements ResponseListener<DoctorRecordResult> {

    final PersonalRecordActivity activity;

    PersonalRecordRelationVisitListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String msg) {
        activity.showError(msg);
    }

    @Override
    public void onSuccess(DoctorRecordResult result) {
        if (!result.is_dp_relation) {
            if (activity.doctorRecordTab == null) {
                activity.doctorRecordTab = new SingleConfirmPopup(activity, null, activity.getString(R.string.remote_monitor_relation_visit_msg), activity.getString(R.string.ok));
            }
            activity.doctorRecordTab.show();
            // The views are enabled again only in this no-relation branch. When the more menu
            // opens they stay as they are, and onError leaves them unchanged too.
            activity.visitEntryView.setEnabled(true);
            activity.sendCouponView.setEnabled(true);
        } else {
            activity.showMoreMenu();
        }
    }
}
