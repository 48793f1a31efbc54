/*
 * Confirmation callback for opening consultations. On confirm it posts the open work to the UI
 * thread; cancelling does nothing.
 */
package com.calbevel.doctor.activity;

import com.calbevel.widget.popup.ConfirmCallback;

class ConsultInfoOpenAction implements ConfirmCallback {
    final ConsultInfoActivity activity;

    ConsultInfoOpenAction(ConsultInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.runOnUiThread(new ConsultInfoOpenRunnable(this));
    }

    @Override
    public void onCancel() {

    }
}
