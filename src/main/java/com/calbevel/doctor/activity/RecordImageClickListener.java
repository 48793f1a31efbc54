/*
 * Opens the full-screen image viewer at the tapped thumbnail of the record gallery, passing every
 * gallery path along with it.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.R;

class RecordImageClickListener implements View.OnClickListener {
    final EditDoctorRecordActivity activity;

    RecordImageClickListener(EditDoctorRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ImageViewActivity.class);
        intent.putExtra("intent.image.viewer.mode", 1);
        intent.putExtra("intent.image.viewer.data.source", 0);
        // indexOfView turns the clicked thumbnail into its gallery position, and that position
        // becomes the viewer's starting index.
        intent.putExtra("intent.image.viewer.index", this.activity.caseGallery.indexOfView(v));
        intent.putStringArrayListExtra("intent.image.viewer.data", this.activity.caseGallery.getPaths());
        // Request code 3 keeps this result apart from the camera (1) and picker (2) requests
        // started from the photo menu.
        this.activity.startActivityForResult(intent, 3);
        this.activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
    }
}
