/*
 * Runs on the UI thread. It shows the opening message, then sends an openConsult request built
 * with true. The listener it creates keeps this runnable so it can reach the activity.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.R;
import com.calbevel.doctor.chat.RequestManager;
import com.calbevel.doctor.net.data.OpenConsultData;

class ConsultInfoOpenRunnable implements Runnable {
    final ConsultInfoOpenAction openAction;

    ConsultInfoOpenRunnable(ConsultInfoOpenAction openAction) {
        this.openAction = openAction;
    }

    @Override
    public void run() {
        openAction.activity.showLoading(openAction.activity.getString(R.string.opening_consult));
        RequestManager.getInstance().openConsult(new OpenConsultData(true), new ConsultInfoOpenResponseListener(this));
    }
}
