/*
 * Behaves exactly like AccountInfoRefreshOnDismiss: each dismissal of the attached dialog makes
 * the account settings activity re-run its submit-state update.
 */
package com.calbevel.doctor.activity;

import android.content.DialogInterface;

class AccountInfoRefreshOnDismissAlt implements DialogInterface.OnDismissListener {

	// 当前关联的Activity
	final AccountInfoSettingActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	AccountInfoRefreshOnDismissAlt(AccountInfoSettingActivity activity) {
		owner = activity;
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		owner.updateSubmitState();
	}

}
