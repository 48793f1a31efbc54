/*
 * Callback contract for receiving a single Android Message.
 */
package com.calbevel.doctor.startup;

import android.os.Message;

public interface MessageCallback {
    void onMessage(Message message);
}
