/*
 * Confirm callback for accepting the group application at one list index. Confirming builds a
 * JointGroupData from that item's group_id and uid, with a third argument of 1, sends joinGroup,
 * and keeps the request in lastRequest.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.GetGroupApplyListData.GroupApplyItem;
import com.calbevel.doctor.net.data.JointGroupData;
import com.calbevel.widget.popup.ConfirmCallback;

class GroupApplyAcceptDialogListener implements ConfirmCallback {

	final GroupApplyActivity	activity;
	final int					userIndex;

	GroupApplyAcceptDialogListener(GroupApplyActivity context, int userIndexStr) {
		activity = context;
		userIndex = userIndexStr;
	}

	@Override
	public void onConfirm() {
		JointGroupData data = new JointGroupData(((GroupApplyItem) activity.adapter.getItem(userIndex)).group_id,
				((GroupApplyItem) activity.adapter.getItem(userIndex)).uid, 1);
		// The response listener reads userIndex back through this object to report which row
		// succeeded.
		activity.lastRequest = RequestManager.getInstance().joinGroup(data, new GroupApplyJoinResponseListener(this));

	}

	/**
	 * Cancelling sends no request.
	 */
	@Override
	public void onCancel() {

	}

}
