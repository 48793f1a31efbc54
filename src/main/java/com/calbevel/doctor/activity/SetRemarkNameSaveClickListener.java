/*
 * On save, shows the saving popup first and then submits the remark, so the popup is up before the
 * request starts.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class SetRemarkNameSaveClickListener implements View.OnClickListener {
    
    final SetRemarkNameActivity activity;
    
    
    SetRemarkNameSaveClickListener(SetRemarkNameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.showSavingPopup();
        activity.submitRemark();
    }
    
}
