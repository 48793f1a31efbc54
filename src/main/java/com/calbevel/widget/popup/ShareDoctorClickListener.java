/*
 * Click handler for the share_doctor_btn view. It reports index 1 to the controller's callback,
 * whatever label setShareMode put beside it.
 */
package com.calbevel.widget.popup;

import android.view.View;

class ShareDoctorClickListener implements View.OnClickListener {

    final SharePopupView view;

    ShareDoctorClickListener(SharePopupView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.controller.listener.onIndexSelected(1);
    }
}
