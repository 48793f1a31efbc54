/*
 * Removes the viewed account's uid, as a string, from the EaseMob blacklist and reports what 4 on
 * success or what 6 when EaseMobException is thrown, through the activity's handler.
 */
package com.calbevel.doctor.activity;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class RemoveBlacklistTask implements Runnable {

	final AccountInfoItemListener owner;

	RemoveBlacklistTask(AccountInfoItemListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		try {
			EMContactManager.getInstance().deleteUserFromBlackList(
					String.valueOf(owner.activity.accountInfo.uid));
			owner.activity.handler.sendEmptyMessage(4);
		} catch (EaseMobException e) {
			e.printStackTrace();
			owner.activity.handler.sendEmptyMessage(6);
		}
	}
}
