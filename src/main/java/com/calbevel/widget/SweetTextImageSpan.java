/*
 * ImageSpan that shows a drawable at the given vertical alignment and keeps a reference to its
 * SweetText; it adds no behaviour to ImageSpan.
 */
package com.calbevel.widget;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

class SweetTextImageSpan extends ImageSpan {
    
    final SweetText sweetText;
    
    public SweetTextImageSpan(SweetText sweetText, Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
        this.sweetText = sweetText;
    }
}
