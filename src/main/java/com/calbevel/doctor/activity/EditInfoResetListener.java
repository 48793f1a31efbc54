/*
 * Click handler that calls commitInfo on the doctor info editor. The clicked view is not used.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class EditInfoResetListener implements View.OnClickListener {
    final EditDoctorInfoActivity activity;

    EditInfoResetListener(EditDoctorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.commitInfo();
    }
}
