/*
 * Opens ImageViewActivity from the fragment's host activity on click. It shows the stored image
 * list starting at the stored position, and both are fixed when the listener is built.
 */
package com.calbevel.doctor.home;

import android.view.View;

import com.calbevel.doctor.activity.ImageViewActivity;

import java.util.ArrayList;

class ImageGridClickListener implements View.OnClickListener {
    final DoctorRecordFragment fragment;
    final ArrayList images;
    final int position;

    ImageGridClickListener(DoctorRecordFragment fragment, ArrayList images, int position) {
        this.fragment = fragment;
        this.images = images;
        this.position = position;
    }

    public void onClick(View v) {
        ImageViewActivity.start(this.fragment.getActivity(), this.images, this.position);
    }
}
