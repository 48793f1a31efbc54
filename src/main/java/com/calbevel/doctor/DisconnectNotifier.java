/*
 * Runnable, posted by AppConnectionListener, that logs a disconnect under the EMConnectionListener
 * tag: CONFLICT for error code -1014, and disconnected for every other code.
 */
package com.calbevel.doctor;

import com.calbevel.image.Logger;

class DisconnectNotifier implements Runnable {

    final int errorCode;
    final AppConnectionListener connectionListener;

    DisconnectNotifier(AppConnectionListener connectionListener, int errorCode) {
        this.connectionListener = connectionListener;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // -1014: account logged in on another device
        if (errorCode == -1014) {
            Logger.log("EMConnectionListener", "CONFLICT");
        } else {
            Logger.log("EMConnectionListener", "disconnected");
        }
    }
}
