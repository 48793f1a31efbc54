/*
 * Click handler that calls returnResult on the doctor info editor. The clicked view is ignored.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class EditInfoSubmitListener implements View.OnClickListener {
    final EditDoctorInfoActivity activity;

    EditInfoSubmitListener(EditDoctorInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.returnResult();
    }
}
