package com.calbevel.doctor.activity;

import android.view.View;

class ClickListener implements View.OnClickListener {

    final PersonalRecordActivity activity;

    ClickListener(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the refuse-consult dialog without checking any state first.
        activity.showRefuseConsult();
    }

}
