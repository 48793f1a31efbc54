/*
 * Handles clicks on the consult list header's appointment entry by asking the owning fragment to
 * open the apply list.
 */
package com.calbevel.doctor.home;

import android.view.View;

class AppointmentClickListener implements View.OnClickListener {
    final HomeTabConsultFragment fragment;

    AppointmentClickListener(HomeTabConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openConsultApplyList();
    }
}
