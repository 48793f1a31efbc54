/*
 * Handles clicks on the appointment entry inside the empty-list view, opening the same apply list
 * as the header entry.
 */
package com.calbevel.doctor.home;

import android.view.View;

class AppointmentEmptyClickListener implements View.OnClickListener {
    final HomeTabConsultFragment fragment;

    AppointmentEmptyClickListener(HomeTabConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openConsultApplyList();
    }
}
