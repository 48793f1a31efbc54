/*
 * Click handler for the group button. It reports index 0 to the controller's callback and does not
 * close the popup.
 */
package com.calbevel.widget.popup;

import android.view.View;

class ShareGroupClickListener implements View.OnClickListener {

    final SharePopupView view;

    ShareGroupClickListener(SharePopupView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.controller.listener.onIndexSelected(0);
    }
}
