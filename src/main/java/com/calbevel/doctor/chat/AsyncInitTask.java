package com.calbevel.doctor.chat;

/**
 * Posted after the user was removed from a group and its conversation deleted: the conversation
 * lists are built again so the group drops out of them.
 */
class AsyncInitTask implements Runnable {
	final GroupInfoManager manager;

	AsyncInitTask(GroupInfoManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		ConversationManager.getInstance().reload();
	}
}
