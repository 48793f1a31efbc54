/*
 * Click handler that hands the tap straight to the personal record activity's refuse-consult
 * prompt.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class RefuseConsultClickListener implements View.OnClickListener {

    final PersonalRecordActivity activity;

    RefuseConsultClickListener(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRefuseConsult();
    }

}
