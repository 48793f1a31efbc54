/*
 * Closes the remark name screen on click, with no enter animation and the top-down exit animation;
 * the override comes after finish so that it applies to this close.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.R;

class SetRemarkNameCloseClickListener implements View.OnClickListener {
    
    final SetRemarkNameActivity activity;
    
    
    SetRemarkNameCloseClickListener(SetRemarkNameActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.anim_from_top_down);
    }
    
}
