/*
 * Countdown on the resend-code view of the change password screen. It runs 60 seconds and updates
 * the label every 500 ms, then makes the view clickable again and shows the done text.
 */
package com.calbevel.doctor.activity;

import android.os.CountDownTimer;

import com.calbevel.doctor.R;

class ChangePwdCountDownTimer extends CountDownTimer {

	final ChangePwdActivity activity;

	public ChangePwdCountDownTimer(ChangePwdActivity activity) {
		super(60 * 1000, 500);
		this.activity = activity;
		// The view turns grey as soon as the timer is built, before start is called.
		activity.retryView.setTextColor(activity.getResources().getColor(R.color.text_color_cccccc));
	}

	@Override
	public void onFinish() {
		activity.retryView.setClickable(true);
		activity.retryView.setTextColor(activity.getResources().getColor(R.color.text_color_0096a0));
		activity.retryView.setText(R.string.register_check_account_retry_done);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// The cast applies before the division, so 59,700 ms left shows as 59; with 500 ms ticks
		// each label is set about twice.
		activity.retryView.setText(activity.getResources().getString(R.string.register_check_account_retry, (int) millisUntilFinished / 1000));
	}
}
