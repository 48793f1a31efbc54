/*
 * On confirm, starts a remote visit with the current patient. It shows a loading message and sends
 * the start-visit request with the patient uid. Cancel does nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.ChangeVisitData;
import com.calbevel.widget.popup.ConfirmCallback;

class PersonalRecordOpenVisitListener implements ConfirmCallback {

    final PersonalRecordActivity activity;

    PersonalRecordOpenVisitListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // This is set before the request, so the visit dismiss listener skips closing the more
        // menu on its next dismiss and then clears the flag.
        activity.recordsLoaded = true;
        activity.showLoading(activity.getString(R.string.remote_open_visit));
        ChangeVisitData changeVisitData = new ChangeVisitData();
        changeVisitData.to_uid = activity.patientUid;
        RequestManager.getInstance().startVisit(changeVisitData, new PersonalRecordOpenVisitResponseListener(this));
    }

    @Override
    public void onCancel() {

    }
}
