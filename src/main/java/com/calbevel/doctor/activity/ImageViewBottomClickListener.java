/*
 * Finishes the image viewer with its result only when the clicked view is the done button; clicks
 * from any other view are ignored.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ImageViewBottomClickListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageViewBottomClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.doneButton) {
            activity.finishWithResult();
        }
    }
}
