/*
 * Caches the views of one picture cell so that SelectPicAdapter can fill them on each bind without
 * looking them up again.
 */
package com.calbevel.doctor.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

class PicViewHolder {
    final SelectPicAdapter adapter;
    public ImageView checkIcon;
    public View holder;
    public FrameLayout iconLayout;
    public ImageView picImage;

    PicViewHolder(SelectPicAdapter adapter) {
        this.adapter = adapter;
    }
}
