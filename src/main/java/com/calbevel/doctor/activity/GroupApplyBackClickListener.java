/*
 * Back button for the group-application screen, routed through the activity's onBackPressed.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class GroupApplyBackClickListener implements View.OnClickListener {

	final GroupApplyActivity	activity;

	GroupApplyBackClickListener(GroupApplyActivity context) {
		activity = context;
	}
	@Override
	public void onClick(View v) {
		activity.onBackPressed();

	}

}
