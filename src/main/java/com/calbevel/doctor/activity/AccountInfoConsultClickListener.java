/*
 * Opens a consult screen for the shown account: its own consult info when the uid belongs to the
 * signed-in user, otherwise the consult service description, and both receive the uid as a string.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.chat.AccountManager;

class AccountInfoConsultClickListener implements View.OnClickListener {
	final AccountInfoActivity activity;

	AccountInfoConsultClickListener(AccountInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (AccountManager.getInstance().isUid(this.activity.accountUid)) {
			ConsultInfoActivity.start(this.activity, this.activity.accountUid, String.valueOf(this.activity.accountUid));
		} else {
			ConsultServiceDespActivity.start(this.activity, String.valueOf(this.activity.accountUid), String.valueOf(this.activity.accountUid));
		}
	}
}
