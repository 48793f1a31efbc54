/*
 * Refresh button handler that reloads the list by calling the activity's openHistory().
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ConsultApplyRefreshListener implements View.OnClickListener {
    final ConsultApplyListActivity activity;

    ConsultApplyRefreshListener(ConsultApplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHistory();
    }
}
