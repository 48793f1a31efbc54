/*
 * Confirm callback for leaving a group. Confirming sends deleteGroupMember for activity.groupId
 * with the signed-in user's uid, then shows the quitting popup until
 * GroupInfoDeleteResponseListener reports back.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.DelGroupMemberData;
import com.calbevel.widget.popup.ConfirmCallback;

class GroupInfoDeleteDialogListener implements ConfirmCallback {

	final GroupInfoActivity	activity;

	GroupInfoDeleteDialogListener(GroupInfoActivity context) {
		activity = context;
	}

	@Override
	public void onConfirm() {

		DelGroupMemberData data = new DelGroupMemberData();
		data.group_id = activity.groupId;
		// uid_list is a string, and here it holds only the current user's uid.
		data.uid_list = String.valueOf(AccountManager.getInstance().getUid());

		RequestManager.getInstance().deleteGroupMember(data, new GroupInfoDeleteResponseListener(this));
		activity.showQuittingPopup();

	}

	@Override
	public void onCancel() {

	}

}
