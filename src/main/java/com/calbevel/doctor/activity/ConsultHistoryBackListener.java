/*
 * Back button handler for the consult history screen that sends the click through the activity's
 * normal back-press handling.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ConsultHistoryBackListener implements View.OnClickListener {
    final ConsultHistoryActivity activity;

    ConsultHistoryBackListener(ConsultHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
