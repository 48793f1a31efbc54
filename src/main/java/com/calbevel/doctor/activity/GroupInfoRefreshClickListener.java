/*
 * Click handler that only opens the group-info settings popup through showSettingPopup; it sends
 * no request itself.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class GroupInfoRefreshClickListener implements View.OnClickListener {

	final GroupInfoActivity	activity;

	GroupInfoRefreshClickListener(GroupInfoActivity context) {
		activity = context;
	}
	@Override
	public void onClick(View v) {
		//显示popup
		activity.showSettingPopup();
	}

}
