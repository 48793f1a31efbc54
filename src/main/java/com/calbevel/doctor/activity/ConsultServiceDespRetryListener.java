/*
 * Retry button handler that re-sends the description request if one exists. The comments request
 * is not retried here.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ConsultServiceDespRetryListener implements View.OnClickListener {
    final ConsultServiceDespActivity activity;

    ConsultServiceDespRetryListener(ConsultServiceDespActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.descriptionRequest != null) {
            activity.descriptionRequest.retry();
        }
    }
}
