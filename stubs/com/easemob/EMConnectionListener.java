/*
 * Stand-in for the chat SDK (com.easemob), which no package serves: hears the connection to the
 * chat service come and go. onDisconnected gets -1014 when the account logged in elsewhere.
 */
package com.easemob;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int error);
}
