/*
 * Acts on the choice from the photo menu. Index 0 launches the camera with request code 1, index 1
 * launches an image picker with request code 2, and any other index launches nothing. The menu is
 * dismissed afterwards whichever index came in.
 */
package com.calbevel.doctor.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.calbevel.doctor.chat.LocalFileManager;
import com.calbevel.widget.callback.IndexCallback;

class CertifySubmitPickerListener implements IndexCallback {

	final CertifySubmitActivity activity;

	CertifySubmitPickerListener(CertifySubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onIndexSelected(int index) {
		if (index == 0) {
			Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.TITLE, LocalFileManager.getInstance().createPhotoPath());
			// A new MediaStore row, titled with a fresh photo path, is inserted first; its URI is
			// stored on the activity so it outlives this call until the camera returns.
			activity.photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			// EXTRA_OUTPUT asks the camera app to save the full image at that URI instead of
			// returning a thumbnail.
			camera.putExtra(MediaStore.EXTRA_OUTPUT, activity.photoUri);
			activity.startActivityForResult(camera, 1);
		} else if (index == 1) {
			Intent gallery = new Intent(Intent.ACTION_GET_CONTENT, null);
			gallery.setType("image/*");
			activity.startActivityForResult(gallery, 2);
		}

		if (activity.photoMenu != null && activity.photoMenu.isShowing()) {
			activity.photoMenu.dismiss();
		}
	}
}
