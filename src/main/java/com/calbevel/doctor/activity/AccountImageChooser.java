/*
 * Reacts to the avatar picker choice: index 0 starts the camera, index 1 starts a gallery image
 * picker, and any index closes the owner's avatar dialog if it is showing.
 */
package com.calbevel.doctor.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.calbevel.doctor.chat.LocalFileManager;
import com.calbevel.widget.callback.IndexCallback;

class AccountImageChooser implements IndexCallback {

	// 当前关联的Activity
	final AccountInfoSettingActivity owner;

	/**
	 * <p>
	 * 默认构造方法，传入当前Activity引用
	 * </p>
	 * 
	 * @param activity
	 */
	AccountImageChooser(AccountInfoSettingActivity activity) {
		owner = activity;
	}

	@Override
	public void onIndexSelected(int index) {

		if (index == 0) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, LocalFileManager.getInstance().createPhotoPath());
			// The new MediaStore row's URI is stored on the owner and passed as EXTRA_OUTPUT, so
			// the camera writes its full image to that row.
			owner.cameraUri = owner.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, owner.cameraUri);
			owner.startActivityForResult(intent, 1);
		} else if (index == 1) {
			// 打开相册
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			owner.startActivityForResult(intent, 2);
		}

		if (owner.avatarDialog != null && owner.avatarDialog.isShowing()) {
			owner.avatarDialog.dismiss();
		}
	}

}
