/*
 * Toggles whether the image on the current page is checked, and never lets the number of checked
 * images rise above the viewer's maximum. It also updates the title icon and the done-button
 * count.
 */
package com.calbevel.doctor.activity;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.calbevel.doctor.R;
import com.calbevel.widget.ToastUtils;

class ImageViewSelectClickListener implements View.OnClickListener {
    final ImageViewActivity activity;

    ImageViewSelectClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A page beyond the end of cursorIds has no id to toggle, so the click is ignored.
        if (activity.cursorIds.size() > activity.index) {
            long id = (Long) activity.cursorIds.get(activity.index);
            boolean unselect = activity.checkedIds.contains(id);

            if (unselect) {
                activity.checkedIds.remove(id);
            } else {
                // At the cap, a centred long toast is shown and the method returns before the icon
                // or the count changes. For example, with maxCount 9 and nine images already
                // checked, a tenth is refused.
                if (activity.checkedIds.size() == activity.maxCount) {
                    Toast toast = ToastUtils.showToastText(activity.getApplicationContext(), activity.getString(R.string.select_pic_max, activity.maxCount), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    return;
                }

                activity.checkedIds.add(id);
            }

            activity.titleBar.setRightIcon(unselect ? R.drawable.icon_multi_uncheck : R.drawable.icon_multi_check, 0);
            activity.doneButton.setText(activity.getString(R.string.select_pic_done, activity.checkedIds.size(), activity.maxCount));
        }
    }
}
