/*
 * Runs on the handler after the SDK groups load and refreshes all group info, the conversations
 * and the user info.
 */
package com.calbevel.doctor.chat;

class PostLoadTask implements Runnable {

	final LoadHxGroupsTask loadTask;
	
	PostLoadTask(LoadHxGroupsTask loadTask) {
		this.loadTask = loadTask;
	}
	@Override
	public void run() {
		GroupInfoManager.getInstance().loadAllSessionGroups(true);
		ConversationManager.getInstance().reload();
		UserInfoManager.getInstance().loadAllConversations();
	}

}
