/*
 * Mirrors the widget's validity into the send button: enabled while the input is valid, disabled
 * as soon as it turns invalid.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.OnValidChangedListener;

class SendHongBaoEnableListener implements OnValidChangedListener {
    
    final SendHongBaoActivity activity;
    
    
    SendHongBaoEnableListener(SendHongBaoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onValidChanged(boolean valid) {
        activity.sendButton.setEnabled(valid);
    }
    
}
