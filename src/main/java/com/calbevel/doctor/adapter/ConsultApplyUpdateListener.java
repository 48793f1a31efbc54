package com.calbevel.doctor.adapter;

import android.view.View;

import com.calbevel.doctor.startup.UpgradeHelper;

/**
 * The update button of an application whose service_type is not 1: this version cannot handle
 * such an application, so the tap checks for a newer version of the app.
 */
class ConsultApplyUpdateListener implements View.OnClickListener {
    final ConsultApplyAdapter owner;

    ConsultApplyUpdateListener(ConsultApplyAdapter owner_) {
        owner = owner_;
    }

    @Override
    public void onClick(View v) {
        UpgradeHelper.getInstance().checkUpdate();
    }
}
