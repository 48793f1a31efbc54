/*
 * Runs on the UI thread to show the invite outcome in the host's right-hand slot. Code 0 shows the
 * sent message, and any other code shows the send-error string.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.R;

class InviteResultRunnable implements Runnable {

    final InviteResponseListener responseListener;
    final int resultCode;

    InviteResultRunnable(InviteResponseListener responseListener, int resultCode) {
        this.responseListener = responseListener;
        this.resultCode = resultCode;
    }

    @Override
    public void run() {
        if (resultCode == 0) {
            responseListener.clickListener.fragment.setHostRightRes(R.string.invite_send_msg);
        } else {
            responseListener.clickListener.fragment.setHostRightRes(R.string.invite_send_error);
        }
    }
}
