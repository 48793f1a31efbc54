/*
 * Click handler that opens the captured image URL in ImageViewActivity.
 */
package com.calbevel.doctor.adapter;

import android.app.Activity;
import android.view.View;

import com.calbevel.doctor.activity.ImageViewActivity;

class ViewImageListener implements View.OnClickListener {

    final ChatAdapter owner;
    final String imageUrl;

    ViewImageListener(ChatAdapter owner_, String imageUrl_) {
        owner = owner_;
        imageUrl = imageUrl_;
    }

    @Override
    public void onClick(View v) {
        // owner.context must be an Activity, because any other Context fails this cast and no
        // image screen opens.
        ImageViewActivity.start((Activity) (owner.context), imageUrl);
    }

}
