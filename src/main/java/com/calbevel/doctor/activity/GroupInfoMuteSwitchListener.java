/*
 * Persists the mute switch through Preferences, keyed by the group's easemob_group_id rather than
 * its server group_id.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.Preferences;
import com.calbevel.widget.OnSwitchChangedListener;

class GroupInfoMuteSwitchListener implements OnSwitchChangedListener {

	final GroupInfoActivity	activity;

	GroupInfoMuteSwitchListener(GroupInfoActivity context) {
		activity = context;
	}
	@Override
	public void onStateChanged(boolean checked) {
		Preferences.getInstance().setGroupBlocked(activity.groupInfo.easemob_group_id, checked);
	}

}
