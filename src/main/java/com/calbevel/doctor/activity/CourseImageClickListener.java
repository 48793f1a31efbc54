/*
 * Opens the full-screen image viewer at the tapped gallery thumbnail, passing every gallery path
 * along with it.
 */
package com.calbevel.doctor.activity;

import android.content.Intent;
import android.view.View;

import com.calbevel.doctor.R;

class CourseImageClickListener implements View.OnClickListener {
    final EditDoctorRecordCourseActivity activity;

    CourseImageClickListener(EditDoctorRecordCourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ImageViewActivity.class);
        intent.putExtra("intent.image.viewer.mode", 1);
        intent.putExtra("intent.image.viewer.data.source", 0);
        // indexOfView turns the clicked thumbnail into its position in the gallery, and that
        // position becomes the viewer's starting index.
        intent.putExtra("intent.image.viewer.index", this.activity.caseGallery.indexOfView(v));
        intent.putStringArrayListExtra("intent.image.viewer.data", this.activity.caseGallery.getPaths());
        // Request code 3 keeps the viewer's result apart from the camera (1) and picker (2)
        // requests that CoursePickImageDialogListener starts.
        this.activity.startActivityForResult(intent, 3);
        this.activity.overridePendingTransition(R.anim.anim_from_bottom_up, R.anim.anim_no_anim);
    }
}
