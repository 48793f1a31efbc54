/*
 * Retries the my-account screen's stored request on click; while no request has been stored, the
 * click does nothing.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class MyAccountRetryClickListener implements View.OnClickListener {
    final MyAccountActivity activity;
    MyAccountRetryClickListener(MyAccountActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        if (activity.request != null) {
            activity.request.retry();
        }
    }
}
