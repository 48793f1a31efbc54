/*
 * On the UI thread, stores the result code as the status of the selected item at inviteIndex,
 * advances that index, then calls inviteNext for the following invitee.
 */
package com.calbevel.doctor.activity;

class GroupInviteResponseRunnable implements Runnable {

	final GroupInviteResponseDispatcher listener;
	final int code;
	
	GroupInviteResponseRunnable(GroupInviteResponseDispatcher listener, int code) {
		this.listener = listener;
		this.code = code;
	}

	@Override
	public void run() {
		((GroupInviteSelectedItem) listener.activity.selectedItems.get(listener.activity.inviteIndex ++)).status = code;
		listener.activity.inviteNext();
	}

}
