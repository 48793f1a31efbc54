/*
 * Holds one image's uri and its index, together with the image viewer activity it was created for.
 */
package com.calbevel.doctor.activity;

import android.net.Uri;

public class PhotoItem {
    final ImageViewActivity activity;
    public Uri uri;
    public int index;

    public PhotoItem(ImageViewActivity activity, Uri uri, int index) {
        this.activity = activity;
        this.uri = uri;
        this.index = index;
    }
}
