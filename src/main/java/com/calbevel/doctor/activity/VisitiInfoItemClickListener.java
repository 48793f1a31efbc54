/*
 * Opens account info for the tapped member row; the list items must be UserInfoDataItem, or the
 * cast throws.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;

class VisitiInfoItemClickListener implements AdapterView.OnItemClickListener {
    
    final VisitiInfoActivity activity;
    
    
    VisitiInfoItemClickListener(VisitiInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        UserInfoDataItem item = (UserInfoDataItem)parent.getItemAtPosition(position);
        // Unlike the single-view click listeners, this one does not catch NumberFormatException
        // from the uid.
        activity.openAccountInfo(item.uid);
    }
    
}
