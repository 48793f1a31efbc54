/*
 * Opens the group invite screen with the group ids, the isDoctor flag as the official-group extra,
 * and the number of people who can still be invited.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.R;

class GroupInfoInviteClickListener implements View.OnClickListener {

	final GroupInfoActivity activity;
	
	GroupInfoInviteClickListener(GroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, GroupInviteActivity.class);
		intent.putExtra("intent.group.id", activity.groupId);
		intent.putExtra("intent.easemobgroup.id", activity.easemobGroupId);
		intent.putExtra("intent.officialgroup", activity.isDoctor);
		// Remaining slots are the limit minus members, doctors and assistants, with a null list
		// counting as zero. For example, a limit of 100 with 90 members, 2 doctors and 1 assistant
		// gives 7.
		int max = activity.groupInfo.member_limit - activity.groupInfo.member_num;
		if (activity.groupInfo.doctor_list != null) {
			max -= activity.groupInfo.doctor_list.length;
		}
		if (activity.groupInfo.assistant_list != null) {
			max -= activity.groupInfo.assistant_list.length;
		}
		intent.putExtra("intent.max.invite.num", max);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
	}

}
