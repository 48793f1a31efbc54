/*
 * Tapping the tip resets the shared PatientListManager singleton; this class touches no view or
 * field of the activity itself.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.chat.PatientListManager;

class SendHongbaoToPatientTipClickListener implements View.OnClickListener {
    
    final SendHongbaoToPatientActivity activity;
    
    
    SendHongbaoToPatientTipClickListener(SendHongbaoToPatientActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        PatientListManager.getInstance().reset();
    }
    
}
