/*
 * Confirmation callback for ending a visit. On confirm it shows a loading state, builds a
 * ChangeVisitData from the current conversation, and sends a stopVisit request whose listener
 * reports back through the activity's handler.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.ChangeVisitData;
import com.calbevel.widget.popup.ConfirmCallback;

class CloseVisitListener implements ConfirmCallback {
	
	final ChatActivity activity;
	
	CloseVisitListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onConfirm() {
		activity.showLoading(activity.getString(R.string.closing));
		ChangeVisitData data = new ChangeVisitData();
		// Both the target patient uid and the group id are derived from the conversation user name
		// through GroupInfoManager.
		data.to_uid = GroupInfoManager.getInstance().getPatientUid(activity.conversation.getUserName());
		data.group_id = GroupInfoManager.getInstance().getGroupIdIfNamed(activity.conversation.getUserName());
		// Passing this lets the response listener reach the activity through the owner's field.
		RequestManager.getInstance().stopVisit(data, new CloseVisitResponseListener(this));
	}
}
