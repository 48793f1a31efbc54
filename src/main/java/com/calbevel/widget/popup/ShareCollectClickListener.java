/*
 * Click handler for the collect button. It reports index 3 to the share controller's callback and
 * does not close the popup.
 */
package com.calbevel.widget.popup;

import android.view.View;

class ShareCollectClickListener implements View.OnClickListener {

    final SharePopupView view;

    ShareCollectClickListener(SharePopupView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.controller.listener.onIndexSelected(3);
    }
}
