/*
 * Retries the activity's last request on click; when no request is stored, the click does nothing.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class VisitiInfoRetryClickListener implements View.OnClickListener {
    
    final VisitiInfoActivity activity;
    
    
    VisitiInfoRetryClickListener(VisitiInfoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        if (activity.request != null) {
            activity.request.retry();
        }
    }
    
}
