/*
 * Header history entry in the consult list; clicks open ConsultHistoryActivity through the
 * fragment.
 */
package com.calbevel.doctor.home;

import android.view.View;

class HistoryClickListener implements View.OnClickListener {
    final HomeTabConsultFragment fragment;

    HistoryClickListener(HomeTabConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openConsultHistory();
    }
}
