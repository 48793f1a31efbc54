/*
 * Finishes the account settings activity whenever the attached dialog is dismissed, so closing the
 * dialog closes the whole screen.
 */
package com.calbevel.doctor.activity;

import android.content.DialogInterface;

class AccountInfoFinishOnDismiss implements DialogInterface.OnDismissListener {

	// 当前关联的Activity
	final AccountInfoSettingActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	AccountInfoFinishOnDismiss(AccountInfoSettingActivity activity) {
		owner = activity;
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		owner.finish();
	}
}
