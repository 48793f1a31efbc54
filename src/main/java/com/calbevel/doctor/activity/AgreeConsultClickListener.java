/*
 * Click handler that hands the tap straight to the personal record activity's agree-consult
 * prompt.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class AgreeConsultClickListener implements View.OnClickListener {

    final PersonalRecordActivity activity;

    AgreeConsultClickListener(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAgreeConsult();
    }

}
