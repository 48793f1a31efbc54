/*
 * Click handler that retries the withdrawal record screen's current request, and does nothing
 * while that request is still null.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class WithdrawRecordRetryListener implements View.OnClickListener {
	final WithdrawRecordActivity activity;

	WithdrawRecordRetryListener(WithdrawRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.request != null) {
			this.activity.request.retry();
		}
	}
}
