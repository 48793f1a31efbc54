/*
 * Deletes the image on the current page: its removed path is recorded in selectedIds, and the
 * pager, position and title are redrawn.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ImageViewDeleteClickListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageViewDeleteClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedIds.add(activity.imagePaths.remove(activity.index));
        if (activity.imagePaths.size() == 0) {
            activity.finishWithResult();
        }

        // Deleting the last page leaves the index equal to the size, so the index steps back one.
        // For example, deleting index 2 of three items leaves two items and shows index 1.
        if (activity.index == activity.imagePaths.size()) {
            activity.index--;
        }

        activity.pagerAdapter.setItems(activity.imagePaths);
        activity.viewPager.setCurrentItem(activity.index, false);
        activity.updateTitle();
    }
}
