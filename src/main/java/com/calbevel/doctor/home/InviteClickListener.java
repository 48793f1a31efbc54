/*
 * When the register-reminder button is tapped, sends an invite for the fragment's account and
 * reports the outcome through the InviteResponseListener and InviteResultRunnable chain.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.InvitePatientData;

class InviteClickListener implements View.OnClickListener {
    final PersonalRecordFragment fragment;

    InviteClickListener(PersonalRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        InvitePatientData data = new InvitePatientData(fragment.account, null, null, 1);
        RequestManager.getInstance().invitePatient(data, new InviteResponseListener(this));
    }
}
