/*
 * Starts a manual update check: it hides the version text, shows the loading indicator in its
 * place, then asks UpgradeHelper to check. SettingUpdateCallback swaps both views back.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.startup.UpgradeHelper;

class SettingCheckUpdateClickListener implements View.OnClickListener {
    
    final SettingActivity activity;
    
    
    SettingCheckUpdateClickListener(SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.versionText.setVisibility(View.GONE);
        activity.versionLoading.setVisibility(View.VISIBLE);
        UpgradeHelper.getInstance().checkUpdate();
    }
    
}
