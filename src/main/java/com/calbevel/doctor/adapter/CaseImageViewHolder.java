/*
 * Caches the image and divider views of one case-image row, together with the adapter that created
 * it.
 */
package com.calbevel.doctor.adapter;

import android.view.View;
import android.widget.ImageView;

class CaseImageViewHolder {
    public ImageView image;
    public View tail;

    final CaseImageAdapter adapter;

    CaseImageViewHolder(CaseImageAdapter adapter) {
        this.adapter = adapter;
    }
}
