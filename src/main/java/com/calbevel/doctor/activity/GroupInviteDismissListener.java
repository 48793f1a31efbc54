/*
 * Popup-window form of the dismiss listener: any dismissal of the attached popup calls the invite
 * activity's openChat.
 */
package com.calbevel.doctor.activity;

import android.widget.PopupWindow;

class GroupInviteDismissListener implements PopupWindow.OnDismissListener {

	final GroupInviteActivity activity;
	
	GroupInviteDismissListener(GroupInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.openChat();
	}

}
