/*
 * Ends the send-to-patient request. In both outcomes the loading indicator is dismissed first.
 * Errors show the server's message; success shows a confirmation toast and closes the screen.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.net.ResponseListener;

class SendHongbaoToPatientCallback implements ResponseListener {
    
    final SendHongbaoToPatientActivity activity;
    
    
    SendHongbaoToPatientCallback(SendHongbaoToPatientActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onError(int errorCode, String error) {
        activity.dismissLoading();
        activity.showError(error);
    }
    
    @Override
    public void onSuccess(Object data) {
        activity.dismissLoading();
        activity.showToast(activity.getString(R.string.hand_out_ok));
        activity.finish();
    }
    
}
