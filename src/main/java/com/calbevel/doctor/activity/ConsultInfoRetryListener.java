/*
 * Retry button handler for the consult info screen that repeats the activity's stored request. If
 * none is set, the click is ignored.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ConsultInfoRetryListener implements View.OnClickListener {
    final ConsultInfoActivity activity;

    ConsultInfoRetryListener(ConsultInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.request != null) {
            activity.request.retry();
        }
    }
}
