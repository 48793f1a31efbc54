/*
 * Retry button on the consult loading view; each click shows loading and refreshes the consult
 * list again.
 */
package com.calbevel.doctor.home;

import android.view.View;

class ConsultRetryListener implements View.OnClickListener {
    final HomeTabConsultFragment fragment;

    ConsultRetryListener(HomeTabConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadConsultData();
    }
}
