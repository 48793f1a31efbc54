/*
 * Turns an index picked on the personal record screen into an action. Index 0 opens the patient's
 * consult history, 1 opens the visit history chat, and 2 asks to delete the patient. Other indices
 * do nothing.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;

import com.calbevel.common.util.CommonUtils;
import com.calbevel.doctor.R;
import com.calbevel.widget.callback.IndexCallback;

class PersonalRecordActionListener implements IndexCallback {

    final PersonalRecordActivity activity;

    PersonalRecordActionListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        if (index == 0) {
            Intent intent = new Intent(activity, ConsultHistoryActivity.class);
            intent.putExtra("intent.consult.history.puid", activity.patientUid);
            intent.putExtra("intent.from.patientrecord", true);
            activity.startActivity(intent);
        } else if (index == 1) {
            // Without a group id there is no chat to open, so only a toast is shown.
            if (CommonUtils.isEmpty(activity.easemobGroupId)) {
                activity.showToast(activity.getString(R.string.toast_no_visit_history));
            } else {
                Intent intent = new Intent(activity, VisitHistoryChatActivity.class);
                intent.putExtra("intent.session.id", activity.easemobGroupId);
                // Session type 2 is used here, while the account info menu opens its chat with
                // type 0.
                intent.putExtra("intent.session.type", 2);
                activity.startActivity(intent);
            }
        } else if (index == 2) {
            activity.showDeletePatient();
        }
    }
}
