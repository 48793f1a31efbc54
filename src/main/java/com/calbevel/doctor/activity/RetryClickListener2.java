package com.calbevel.doctor.activity;

import android.view.View;

class RetryClickListener2 implements View.OnClickListener {

    final PurseActivity activity;

    RetryClickListener2(final PurseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Retries request. The tap is ignored while it is null.
        if (activity.request != null) {
            activity.request.retry();
        }
    }

}
