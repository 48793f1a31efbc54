/*
 * Retry button handler that repeats the activity's last request if one exists. With no request
 * set, the click does nothing.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ConsultApplyRetryListener implements View.OnClickListener {
    final ConsultApplyListActivity activity;

    ConsultApplyRetryListener(ConsultApplyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.request != null) {
            activity.request.retry();
        }
    }
}
