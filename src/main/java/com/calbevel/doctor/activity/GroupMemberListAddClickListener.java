/*
 * Opens group management for the current group id with request code 100, so its result returns to
 * this activity's onActivityResult.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class GroupMemberListAddClickListener implements View.OnClickListener {

	final GroupMemberListActivity activity;
	
	GroupMemberListAddClickListener(GroupMemberListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ManageGroupActivity.class);
		intent.putExtra("intent.group.id", activity.groupId);
		activity.startActivityForResult(intent, 100);
	}

}
