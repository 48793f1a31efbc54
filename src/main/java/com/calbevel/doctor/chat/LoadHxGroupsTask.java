/*
 * On a background thread, fetches the user's groups from the chat server and stores each one,
 * refetched by id, in the SDK's local store. It then posts PostLoadTask to the manager's handler.
 */
package com.calbevel.doctor.chat;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;
import com.calbevel.image.Logger;

import java.util.Iterator;
import java.util.List;

class LoadHxGroupsTask implements Runnable {

	final GroupInfoManager manager;
	
	LoadHxGroupsTask(GroupInfoManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void run() {
		try {
		    //get EMGroup objects from hx server
			List<EMGroup> ims;
			ims = EMGroupManager.getInstance().getGroupsFromServer();
			// The loop's update clause refetches the full group by id after each next(), so every
			// listed group is reloaded before it is stored.
			EMGroup group;
			//get and create all hx groups
			for( Iterator iterator = ims.iterator(); iterator.hasNext();
					EMGroupManager.getInstance().createOrUpdateLocalGroup(EMGroupManager.getInstance().getGroupFromServer(group.getGroupId())) ) {
				group = (EMGroup)iterator.next();
			}				
			Logger.d("GroupInfoManager", "loadHXGroups done");
		} catch( EaseMobException ease_mob_exception ) {
			// An exception stops the remaining groups, but PostLoadTask is still posted after the
			// catch.
			ease_mob_exception.printStackTrace();
		}
		//load conversations after fetching the hx groups
		manager.handler.post( new PostLoadTask(this) );
	}

}
