/*
 * History entry inside the consult empty view; it opens the same consult history screen as the
 * header entry.
 */
package com.calbevel.doctor.home;

import android.view.View;

class HistoryEmptyClickListener implements View.OnClickListener {
    final HomeTabConsultFragment fragment;

    HistoryEmptyClickListener(HomeTabConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openConsultHistory();
    }
}
