/*
 * Runs on the UI thread after an invite reply. Code 0 shows the sent message and any other code
 * shows the error message. In both cases the visit entry and send coupon views are enabled again.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;

class PersonalRecordInviteResultRunnable implements Runnable {

    final PersonalRecordInviteResponseListener responseListener;
    final int code;

    PersonalRecordInviteResultRunnable(PersonalRecordInviteResponseListener responseListener, int code) {
        this.responseListener = responseListener;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 0) {
            responseListener.dialogListener.activity.showToast(R.string.invite_send_msg);
        } else {
            responseListener.dialogListener.activity.showToast(R.string.invite_send_error);
        }
        responseListener.dialogListener.activity.visitEntryView.setEnabled(true);
        responseListener.dialogListener.activity.sendCouponView.setEnabled(true);
    }
}
