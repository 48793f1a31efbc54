/*
 * Runnable that adds the account's user, by uid as a string, to the EMContactManager blacklist,
 * then posts message 3 to the account activity's handler, or message 5 when EaseMobException is
 * thrown.
 */
package com.calbevel.doctor.activity;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

class BlacklistAddRunnable implements Runnable {

	final AccountPopupListener popupListener;

	BlacklistAddRunnable(AccountPopupListener obj) {
		popupListener = obj;
	}
	@Override
	public void run() {
		try {
			EMContactManager.getInstance().addUserToBlackList(String.valueOf(popupListener.activity.accountInfo.uid), true);
			popupListener.activity.handler.sendEmptyMessage(3);
		} catch (EaseMobException e) {
			e.printStackTrace();
			popupListener.activity.handler.sendEmptyMessage(5);
		}

	}

}
