/*
 * Reload button handler that calls the activity's openHistory(), the same call the refresh button
 * makes.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ConsultApplyReloadListener implements View.OnClickListener {
    final ConsultApplyListActivity activity;

    ConsultApplyReloadListener(ConsultApplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openHistory();
    }
}
