/*
 * Retries the activity's stored request on click, and does nothing while that request is still
 * null.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class HongBaoRetryClickListener implements View.OnClickListener {
    final HongBaoActivity activity;

    HongBaoRetryClickListener(HongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.request != null) {
            activity.request.retry();
        }
    }
}
