/*
 * Opens account info for the item captured at construction when its view is clicked.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;

class VisitiInfoUidClickListener implements View.OnClickListener {
    
    final VisitiInfoActivity activity;
    
    final UserInfoDataItem item;
    
    
    VisitiInfoUidClickListener(VisitiInfoActivity activity, UserInfoDataItem item) {
        this.activity = activity;
        this.item = item;
    }
    
    @Override
    public void onClick(View v) {
        try {
            activity.openAccountInfo(item.uid);
        }
        catch (NumberFormatException e) {
            // A NumberFormatException, e.g. from a non-numeric uid, is printed and swallowed, so
            // it does not escape the click handler.
            e.printStackTrace();
        }
    }
    
}
