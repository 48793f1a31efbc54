/*
 * Closes the send-to-patient screen on click, with no enter animation and the top-down exit
 * animation.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.R;

class SendHongbaoToPatientCloseClickListener implements View.OnClickListener {
    
    final SendHongbaoToPatientActivity activity;
    
    
    SendHongbaoToPatientCloseClickListener(SendHongbaoToPatientActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.finish();
        // The transition override follows finish so that it applies to this close.
        activity.overridePendingTransition(0, R.anim.anim_from_top_down);
    }
    
}
