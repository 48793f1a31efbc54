/*
 * Any click on the attached view leaves the invite page through the activity's exitPage.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class GroupInviteTopClickListener implements View.OnClickListener {

	final GroupInviteActivity activity;
	
	GroupInviteTopClickListener(GroupInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.exitPage();
	}

}
