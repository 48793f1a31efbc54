/*
 * Click handler for one member's avatar on the group-info screen; it opens that member's account
 * info by uid.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;

class GroupInfoMemberAvatarClickListener implements View.OnClickListener {

	final GroupInfoActivity			activity;

	final UserInfoDataItem	item;

	GroupInfoMemberAvatarClickListener(GroupInfoActivity context, UserInfoDataItem itemObj) {
		activity = context;
		item = itemObj;
	}
	@Override
	public void onClick(View v) {
		// A NumberFormatException thrown while opening is printed, and the click is otherwise
		// ignored.
		try {
			activity.openAccountInfo(item.uid);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

}
