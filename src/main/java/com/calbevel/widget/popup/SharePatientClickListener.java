/*
 * Click handler for the share_patient_btn view. It reports index 2 to the controller's callback,
 * whatever label it carries.
 */
package com.calbevel.widget.popup;

import android.view.View;

class SharePatientClickListener implements View.OnClickListener {

    final SharePopupView view;

    SharePatientClickListener(SharePopupView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        this.view.controller.listener.onIndexSelected(2);
    }
}
