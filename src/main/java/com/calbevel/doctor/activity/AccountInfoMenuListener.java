/*
 * Handles picks from the account-info option menu by position: 0 edits the remark name, 1 adds or
 * removes the user from the blacklist, and 2 shares the user's info.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;

import com.calbevel.doctor.R;
import com.calbevel.doctor.SMTApplication;
import com.calbevel.widget.OptionMenu;

class AccountInfoMenuListener implements OptionMenu.IndexCallback {

	final AccountInfoActivity activity;
	
	AccountInfoMenuListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexSelected(int index) {
		if (index == 0) {
			Intent intent = new Intent(activity, SetRemarkNameActivity.class);
			intent.putExtra("intent.account.uid", activity.accountInfo.uid);
			intent.putExtra("intent.account.remark", activity.accountInfo.remark_name);
			// Started with request code 1, carrying the account's uid and current remark name as
			// extras.
			activity.startActivityForResult(intent, 1);
			activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
		} else if (index == 1) {
			if (activity.inBlackList) {
				// Removing from the blacklist is posted to the shared work handler; adding first
				// goes through the ignore dialog.
				SMTApplication.getWorkHandler().post(new BlacklistRemoveRunnable(this));
			} else {
				activity.showIgnoreDialog();
			}
		} else if (index == 2) {
			activity.shareUserInfo();
		}
	}

}
