/*
 * When the change password popup closes, mode 2 logs the user out of both the account store and
 * the chat service, mode 1 just closes the screen, and any other mode does nothing.
 */
package com.calbevel.doctor.activity;

import android.widget.PopupWindow;

import com.easemob.chat.EMChatManager;
import com.calbevel.doctor.chat.AccountManager;

class ChangePwdDismissListener implements PopupWindow.OnDismissListener {

	final ChangePwdActivity activity;

	ChangePwdDismissListener(ChangePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		if (activity.mode == 2) {
			AccountManager.getInstance().logout2();
			EMChatManager.getInstance().logout(new ChangePwdLogoutCallback(this));
		} else if (activity.mode == 1) {
			activity.finish();
		}
	}
}
