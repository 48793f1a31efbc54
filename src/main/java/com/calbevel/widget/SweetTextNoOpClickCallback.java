/*
 * ViewClickCallback tied to a SweetText whose onViewClick has no effect, so installing it makes
 * view clicks do nothing.
 */
package com.calbevel.widget;

import android.view.View;

class SweetTextNoOpClickCallback implements ViewClickCallback {
    
    final SweetText sweetText;
    
    SweetTextNoOpClickCallback(SweetText sweetText) {
        super();
        this.sweetText = sweetText;
    }
    
    @Override // com.calbevel.widget.ViewClickCallback
    public void onViewClick(View view) {
    }
}
