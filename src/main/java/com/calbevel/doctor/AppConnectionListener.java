/*
 * Chat connection callback that posts each disconnect error code to the shared main-thread handler
 * as a DisconnectNotifier; connection events do nothing.
 */
package com.calbevel.doctor;

import com.easemob.EMConnectionListener;

class AppConnectionListener implements EMConnectionListener {

    final SMTApplication application;

    AppConnectionListener(SMTApplication sMTApplication) {
        application = sMTApplication;
    }

    @Override
    public void onDisconnected(final int error) {
        SMTApplication.mainHandler.post(new DisconnectNotifier(this, error));
    }

    @Override
    public void onConnected() {
    }
}
