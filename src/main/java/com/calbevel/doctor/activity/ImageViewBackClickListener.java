/*
 * Closes the image viewer through its result-returning finish when the back control is clicked,
 * instead of a plain finish.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ImageViewBackClickListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageViewBackClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
