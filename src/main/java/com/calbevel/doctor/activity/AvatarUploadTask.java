/*
 * Runnable that uploads the chosen avatar and signals the account settings handler: 8 when no
 * image URI is set, 7 when the upload returns an empty path, 6 on success, with the path stored on
 * the owner.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.util.Util;

class AvatarUploadTask implements Runnable {

	// 当前关联的Activity
	final AccountInfoSettingActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	AvatarUploadTask(AccountInfoSettingActivity activity) {
		owner = activity;
	}

	@Override
	public void run() {

		if (!Util.isEmpty(owner.avatarUri)) {
			owner.avatarPath = Util.uploadImg(owner.avatarUri, 2);
			if (Util.isEmpty(owner.avatarPath)) {
				owner.handler.sendEmptyMessage(7);
			} else {
				owner.handler.sendEmptyMessage(6);
			}
		} else {
			owner.handler.sendEmptyMessage(8);
		}
	}
}
