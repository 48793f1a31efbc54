/*
 * Runs when the user confirms inviting a phone number. It shows the default loading view, sends an
 * invite request for that phone and registers the request with the activity; cancelling does
 * nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.BaseRequest;
import com.calbevel.doctor.net.data.InvitePatientData;
import com.calbevel.widget.popup.ConfirmCallback;

class InviteUserConfirmAction implements ConfirmCallback {
    final InviteUserListActivity activity;
    final String phone;

    InviteUserConfirmAction(InviteUserListActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onConfirm() {
        activity.showLoadingDefault();
        InvitePatientData requestData = new InvitePatientData(phone, null, null, 1);
        // The response listener keeps this action so that it can reach the activity's handler
        // through it.
        BaseRequest request = RequestManager.getInstance().invitePatient(requestData, new InviteUserResponseListener(this));
        activity.addRequest(request);
    }

    @Override
    public void onCancel() {
    }

}
