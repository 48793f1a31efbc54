/*
 * Opens the member list only when the group's join_state is 2, passing the group id and isOwner
 * with request code 100; any other state shows the no-permission popup.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

class GroupInfoMemberListClickListener implements View.OnClickListener {

	final GroupInfoActivity	activity;

	GroupInfoMemberListClickListener(GroupInfoActivity context) {
		activity = context;
	}
	@Override
	public void onClick(View v) {
		if (activity.groupInfo.join_state == 2) {
			Intent intent = new Intent(activity, GroupMemberListActivity.class);
			intent.putExtra("intent.group.id", activity.groupId);
			intent.putExtra("intent.group.manager", activity.isOwner);
			activity.startActivityForResult(intent, 100);
		} else {
			activity.showNoPermissionPopup();
		}
	}

}
