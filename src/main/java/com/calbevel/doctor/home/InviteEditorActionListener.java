/*
 * Lets the keyboard action on the name field send an invite, because action id 6 calls
 * invitePatient. Returning false leaves the event unconsumed, so default handling still runs.
 */
package com.calbevel.doctor.home;

import android.view.KeyEvent;
import android.widget.TextView;

class InviteEditorActionListener implements TextView.OnEditorActionListener {
    final InvitePatientFragment fragment;

    InviteEditorActionListener(InvitePatientFragment fragment) {
        this.fragment = fragment;
    }

    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case 6:
                this.fragment.invitePatient();
                break;
            default:
                break;
        }
        return false;
    }
}
