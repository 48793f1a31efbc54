/*
 * Receives the update check result. Result 1 shows a no-update toast; any other result shows
 * nothing here. In every case, the version text returns and the loading indicator hides, undoing
 * the check button's swap.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.startup.UpgradeResultListener;
import com.calbevel.widget.ToastUtils;

class SettingUpdateCallback implements UpgradeResultListener {
    
    final SettingActivity activity;
    
    
    SettingUpdateCallback(SettingActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onUpdateResult(int result) {
        switch (result) {
        case 1:
            // no update
            ToastUtils.showToastResource(activity, R.string.toast_no_update, Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
        activity.versionText.setVisibility(View.VISIBLE);
        activity.versionLoading.setVisibility(View.GONE);
    }
    
}
