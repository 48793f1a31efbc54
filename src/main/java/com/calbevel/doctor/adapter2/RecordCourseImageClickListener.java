/*
 * Opens the image viewer at the tapped image of a record-course row, passing along the whole URL
 * list.
 */
package com.calbevel.doctor.adapter2;

import android.app.Activity;
import android.view.View;

import com.calbevel.doctor.activity.ImageViewActivity;

import java.util.ArrayList;

class RecordCourseImageClickListener implements View.OnClickListener {

    final RecordCourseView outer;

    final ArrayList urls;

    final int index;

    RecordCourseImageClickListener(RecordCourseView view, ArrayList imageUrls, int imageIndex) {
        super();
        this.outer = view;
        this.urls = imageUrls;
        this.index = imageIndex;
    }

    public void onClick(View v) {
        // The context is cast to Activity, so the row must be hosted in an Activity. The index
        // makes the viewer start at the image that was tapped.
        ImageViewActivity.start((Activity)outer.getContext(), urls, index);
    }
}
