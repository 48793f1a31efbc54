/*
 * Long-click listener that passes the SweetText to its textLongListener, if one is set.
 */
package com.calbevel.widget;

import android.view.View;

class SweetTextLongClickListener implements View.OnLongClickListener {
    
    final SweetText sweetText;
    
    SweetTextLongClickListener(SweetText sweetText) {
        this.sweetText = sweetText;
    }
    
    @Override // android.view.View.OnLongClickListener
    public boolean onLongClick(View view) {
        if (this.sweetText.textLongListener != null) {
            this.sweetText.textLongListener.onViewTap(this.sweetText);
            // Both branches return false, so the long click is never reported as consumed.
            return false;
        }
        return false;
    }
}
