/*
 * Starts CertifySubmitActivity from the hosting activity when the certify button in the consult
 * empty view is clicked.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.doctor.activity.CertifySubmitActivity;

class CertifySubmitClickListener implements View.OnClickListener {
    final HomeTabConsultFragment fragment;

    CertifySubmitClickListener(HomeTabConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CertifySubmitActivity.start(fragment.getActivity());
    }
}
