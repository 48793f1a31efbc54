/*
 * Retry button for the doctor profile screen, which reruns the stored profile request. The null
 * check makes the click do nothing when no request is held.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ProfileRetryListener implements View.OnClickListener {
    final DoctorProfileActivity activity;

    ProfileRetryListener(DoctorProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.profileRequest != null) {
            this.activity.profileRequest.retry();
        }
    }
}
