/*
 * Retry button handler that re-sends the last group-info request; if none has been made yet, the
 * click does nothing.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class GroupInfoRetryClickListener implements View.OnClickListener {

	final GroupInfoActivity	activity;

	GroupInfoRetryClickListener(GroupInfoActivity context) {
		activity = context;
	}
	@Override
	public void onClick(View v) {
		if (activity.groupInfoRequest != null) {
			activity.groupInfoRequest.retry();
		}

	}

}
