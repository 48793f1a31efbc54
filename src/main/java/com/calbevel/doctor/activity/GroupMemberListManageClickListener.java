/*
 * Any click on the attached view closes the member list screen through finishWithResult.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class GroupMemberListManageClickListener implements View.OnClickListener {

	final GroupMemberListActivity activity;
	
	GroupMemberListManageClickListener(GroupMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finishWithResult();
	}

}
