/*
 * Confirmation callback for closing consultations. On confirm it posts the close work to the UI
 * thread; cancelling does nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.popup.ConfirmCallback;

class ConsultInfoCloseAction implements ConfirmCallback {
    final ConsultInfoActivity activity;

    ConsultInfoCloseAction(ConsultInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.runOnUiThread(new ConsultInfoCloseRunnable(this));
    }

    @Override
    public void onCancel() {

    }
}
