/*
 * Click handler that retries the wallet history screen's current request, and does nothing while
 * that request is still null.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class WalletCutHistoryRetryListener implements View.OnClickListener {
	final WalletCutHistoryActivity activity;

	WalletCutHistoryRetryListener(WalletCutHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (this.activity.request != null) {
			this.activity.request.retry();
		}
	}
}
