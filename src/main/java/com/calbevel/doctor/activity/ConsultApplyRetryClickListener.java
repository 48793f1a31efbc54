/*
 * Retry button for the consult apply history; it replays the last request when one exists and
 * otherwise does nothing.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ConsultApplyRetryClickListener implements View.OnClickListener {
	
	final ConsultApplyHistoryActivity activity;
	
	ConsultApplyRetryClickListener(ConsultApplyHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (null != activity.request) {
			activity.request.retry();
		}
	}
}
