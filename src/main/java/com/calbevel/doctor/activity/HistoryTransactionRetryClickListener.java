/*
 * Re-sends the activity's current request on click, and does nothing while request is still null.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class HistoryTransactionRetryClickListener implements View.OnClickListener {

	final HistoryTransactionActivity activity;
	
	HistoryTransactionRetryClickListener(HistoryTransactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.request != null) {
			activity.request.retry();
		}
	}

}
