/*
 * Sends an invite through the fragment whenever the add button, which bindViews attaches it to, is
 * clicked.
 */
package com.calbevel.doctor.home;

import android.view.View;

class InvitePatientClickListener implements View.OnClickListener {
    final InvitePatientFragment fragment;

    InvitePatientClickListener(InvitePatientFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        this.fragment.invitePatient();
    }
}
