/*
 * Toggles a contact in the invite list and keeps the avatar strip, the parallel selectedItems
 * list, the confirm button and its count in step. The value from toggleSelection picks the path:
 * -3 shows the limit toast and changes nothing else, and -1 appends the contact. -2 only refreshes
 * the strip state, and any other value is the index to remove.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.doctor.net.data.GetUserInfoListData.UserInfoDataItem;
import com.calbevel.widget.ToastUtils;

class GroupInviteItemClickListener implements AdapterView.OnItemClickListener {

	final GroupInviteActivity activity;
	
	GroupInviteItemClickListener(GroupInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Clicks that arrive before the invite adapter exists are ignored.
		if (activity.inviteAdapter != null) {
			UserInfoDataItem item = (UserInfoDataItem) activity.inviteAdapter.getItem(position);
			// -3: invite limit reached, -1: newly selected, otherwise the index of the deselected entry
			int index = activity.inviteAdapter.toggleSelection(position, item.uid);
			// This runs before the limit check, so the confirm button reflects the adapter's
			// selection state even when -3 returns early.
			if (activity.inviteAdapter.hasSelection()) {
				activity.titleBar.setRightEnable(true);
			} else {
				activity.titleBar.setRightEnable(false);
			}
			if (index == -3) {
				ToastUtils.showToastText(activity, activity.getString(R.string.invite_group_exceed_hint, activity.inviteAdapter.getMaxCount()), Toast.LENGTH_SHORT).show();
			} else {
				if (index == -1) {
					item = (UserInfoDataItem) activity.inviteAdapter.getItem(position);
					activity.selectedAdapter.addItem(item.head);
					// selectedItems must stay index-aligned with selectedAdapter so that the
					// removal below drops the same entry from both. Users of user_type 1 are shown
					// by real_name, others by nick_name, and status starts at -1 until an invite
					// result arrives.
					activity.selectedItems.add(new GroupInviteSelectedItem(activity, item.uid, item.user_type == 1 ? item.real_name : item.nick_name, -1));
				} else if (index != -2) {
					activity.selectedAdapter.removeItem(index);
					activity.selectedItems.remove(index);
				}
				// With an empty strip the hint replaces the gallery. The title count follows the
				// strip, so three picks give a count of 3.
				int count = activity.selectedAdapter.getCount();
				if (count == 0) {
					activity.selectedHintView.setVisibility(View.VISIBLE);
					activity.selectedGallery.setVisibility(View.GONE);
				} else {
					activity.selectedHintView.setVisibility(View.GONE);
					activity.selectedGallery.setVisibility(View.VISIBLE);
				}
				activity.titleBar.setRightText(activity.getString(R.string.invite_group_ok, count));
			}
		}
	}

}
