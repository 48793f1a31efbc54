/*
 * Shows the outcome of a retried invite on the UI thread: a sent toast for code 0 and an error
 * toast for any other code. The visit entry and send coupon views are then enabled in either case.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;

class PersonalRecordInviteRetryResultRunnable implements Runnable {

    final PersonalRecordInviteRetryResponseListener responseListener;
    final int code;

    PersonalRecordInviteRetryResultRunnable(PersonalRecordInviteRetryResponseListener responseListener, int code) {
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
