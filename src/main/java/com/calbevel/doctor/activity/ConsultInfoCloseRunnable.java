/*
 * Runs on the UI thread. It shows the closing message, then sends an openConsult request built
 * with false. The reply goes to a listener that holds this runnable.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.OpenConsultData;

class ConsultInfoCloseRunnable implements Runnable {
    final ConsultInfoCloseAction closeAction;

    ConsultInfoCloseRunnable(ConsultInfoCloseAction closeAction) {
        this.closeAction = closeAction;
    }

    @Override
    public void run() {
        closeAction.activity.showLoading(closeAction.activity.getString(R.string.closing_consult));
        RequestManager.getInstance().openConsult(new OpenConsultData(false), new ConsultInfoCloseResponseListener(this));
    }
}
