package com.calbevel.doctor.activity;

import android.view.View;

class ClickListener2 implements View.OnClickListener {

    final PersonalRecordActivity activity;

    ClickListener2(final PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Opens the agree-consult dialog without checking any state first.
        activity.showAgreeConsult();
    }

}
