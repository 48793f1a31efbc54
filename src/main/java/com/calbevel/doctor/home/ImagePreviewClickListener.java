/*
 * Starts ImageViewActivity from the fragment's activity when clicked. It passes the image list and
 * start position given to the constructor, which never change afterwards.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.doctor.activity.ImageViewActivity;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    final DoctorRecordFragment fragment;
    final ArrayList images;
    final int position;

    ImagePreviewClickListener(DoctorRecordFragment fragment, ArrayList images, int position) {
        this.fragment = fragment;
        this.images = images;
        this.position = position;
    }

    public void onClick(View v) {
        ImageViewActivity.start(this.fragment.getActivity(), this.images, this.position);
    }
}
