/*
 * Click handler for the selector popup's cancel button. It only dismisses the popup and reports no
 * index.
 */
package com.calbevel.widget.popup;

import android.view.View;

class SelectorCancelListener implements View.OnClickListener {

    final SelectorPopupView popup;

    SelectorCancelListener(SelectorPopupView popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
