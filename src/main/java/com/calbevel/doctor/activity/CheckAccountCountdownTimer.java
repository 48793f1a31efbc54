/*
 * Drives the resend countdown on the account check screen: 60 seconds with a tick every 500 ms.
 */
package com.calbevel.doctor.activity;

import android.os.CountDownTimer;

import com.calbevel.doctor.R;

class CheckAccountCountdownTimer extends CountDownTimer {

    final CheckAccountActivity activity;
    
    public CheckAccountCountdownTimer(CheckAccountActivity activity) {
        super(60 * 1000, 500);
        
        this.activity = activity;
        
        // The resend text is greyed at construction, before the first tick arrives.
        activity.resendView.setTextColor(activity.getResources().getColor(R.color.text_color_cccccc));
    }

    @Override
    public void onFinish() {
        // When time runs out, the resend view becomes clickable again and shows its highlight
        // color and final text.
        activity.resendView.setClickable(true);
        activity.resendView.setTextColor(activity.getResources().getColor(R.color.text_color_0096a0));
        activity.resendView.setText(R.string.register_check_account_retry_done);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The cast applies before the division: 59500 ms becomes 59500 / 1000 = 59 seconds shown.
        String text = activity.getResources().getString(R.string.register_check_account_retry, (int) millisUntilFinished / 1000);
        activity.resendView.setText(text);
    }
}
