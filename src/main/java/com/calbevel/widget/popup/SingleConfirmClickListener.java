/*
 * Handles the confirm button. It closes the popup first, then passes the clicked view to the
 * caller's listener if one was given.
 */
package com.calbevel.widget.popup;

import android.view.View;

class SingleConfirmClickListener implements View.OnClickListener {

    final SingleConfirmPopup popup;

    SingleConfirmClickListener(SingleConfirmPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
        if(this.popup.listener != null) {
            this.popup.listener.onClick(view);
        }
    }
}
