/*
 * Confirming sends the stored message through the activity; cancelling does nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.popup.ConfirmCallback;

class SendHongbaoToPatientConfirmListener implements ConfirmCallback {
    
    final SendHongbaoToPatientActivity activity;
    
    /**
     * Chosen before the confirm popup opened and held until the user answers it.
     */
    final String message;
    
    
    SendHongbaoToPatientConfirmListener(SendHongbaoToPatientActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }
    
    @Override
    public void onConfirm() {
        activity.sendHongbao(message);
    }
    
    @Override
    public void onCancel() {
    }
    
}
