/*
 * Any click on the attached view calls the invite activity's openChat, the same step both dismiss
 * listeners take.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class GroupInviteRefreshClickListener implements View.OnClickListener {

	final GroupInviteActivity activity;
	
	GroupInviteRefreshClickListener(GroupInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openChat();
	}

}
