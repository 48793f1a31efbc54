/*
 * Retries the activity's current request on click, and does nothing before any request has been
 * made.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class SelectShareRetryClickListener implements View.OnClickListener {
    final SelectShareActivity activity;

    SelectShareRetryClickListener(SelectShareActivity activity) {
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (this.activity.request != null) {
            this.activity.request.retry();
        }
    }
}
