/*
 * Opens account info for the patient item captured at construction when its view is clicked.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;

class VisitiInfoPatientClickListener implements View.OnClickListener {
    
    final VisitiInfoActivity activity;
    
    final UserInfoDataItem item;
    
    
    VisitiInfoPatientClickListener(VisitiInfoActivity activity, UserInfoDataItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        try {
            activity.openAccountInfo(item.uid);
        }
        catch (NumberFormatException e) {
            // A uid that is not a valid number only gets its stack trace printed; the click is
            // then dropped.
            e.printStackTrace();
        }
    }
    
}
