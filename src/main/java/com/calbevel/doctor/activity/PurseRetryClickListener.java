/*
 * Retries the purse screen's stored request on click, and does nothing while no request has been
 * stored yet.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class PurseRetryClickListener implements View.OnClickListener {

    final PurseActivity activity;

    PurseRetryClickListener(final PurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.request != null) {
            activity.request.retry();
        }
    }

}
