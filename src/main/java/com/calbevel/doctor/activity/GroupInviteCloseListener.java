/*
 * Whenever the dialog this listens to is dismissed, by any means, the invite activity goes on to
 * openChat.
 */
package com.calbevel.doctor.activity;

import android.content.DialogInterface;

class GroupInviteCloseListener implements DialogInterface.OnDismissListener {

	final GroupInviteActivity activity;
	
	GroupInviteCloseListener(GroupInviteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.openChat();
	}

}
