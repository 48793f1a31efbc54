/*
 * Opens ImageViewActivity for one image URL captured when the listener was built.
 */
package com.calbevel.doctor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.calbevel.doctor.activity.ImageViewActivity;

class ImagePreviewClickListener implements OnClickListener {

    final ChatAdapter adapter;
    final String imageUrl;
    
    ImagePreviewClickListener(ChatAdapter adapter, String url) {
        this.adapter = adapter;
        this.imageUrl = url;
    }
    
    @Override
    public void onClick(View v) {
        // start takes an Activity, so the adapter's context must be one or this cast throws.
        ImageViewActivity.start((Activity) adapter.context, imageUrl);
    }
}
