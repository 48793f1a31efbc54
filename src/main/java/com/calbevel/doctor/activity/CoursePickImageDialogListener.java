/*
 * Handles the choice in the course photo menu. Row 0 starts the camera and row 1 opens the
 * multi-picture selector. The menu is closed afterwards whatever was picked.
 */
package com.calbevel.doctor.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.LocalFileManager;
import com.calbevel.widget.callback.IndexCallback;

class CoursePickImageDialogListener implements IndexCallback {
    final EditDoctorRecordCourseActivity activity;

    CoursePickImageDialogListener(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onIndexSelected(int index) {
        if (index == 0) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE", null);
            ContentValues values = new ContentValues();
            // A MediaStore entry is created before the camera starts, and its uri is passed as the
            // output target. The uri is kept in the activity's photoUri so it outlives this call.
            values.put("title", LocalFileManager.getInstance().createPhotoPath());
            this.activity.photoUri = this.activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            intent.putExtra("output", this.activity.photoUri);
            this.activity.startActivityForResult(intent, 1);
        } else if (index == 1) {
            Intent intent = new Intent(this.activity, SelectPicActivity.class);
            // Limits the selection to six images in total. With two already in the gallery, the
            // selector is told 6 - 2 = 4 more may be picked.
            intent.putExtra("intent.select_pic_count", 6 - this.activity.caseGallery.getPaths().size());
            this.activity.startActivityForResult(intent, 2);
            this.activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
        }
        // Any index, even one matched by neither branch, reaches this step and closes the menu if
        // it is showing.
        if (this.activity.photoDialog != null && this.activity.photoDialog.isShowing()) {
            this.activity.photoDialog.dismiss();
        }
    }
}
