/*
 * Home button handler for the doctor profile screen. It starts the home activity with no extras,
 * then finishes the profile screen so it leaves the back stack.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class DoctorProfileHomeListener implements View.OnClickListener {

    final DoctorProfileActivity activity;

    DoctorProfileHomeListener(DoctorProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, HomeActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
