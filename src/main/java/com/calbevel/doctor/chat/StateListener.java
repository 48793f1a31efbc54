/*
 * Callback receiving a success flag; ListenerNotifier passes its fixed flag to each.
 */
package com.calbevel.doctor.chat;

public abstract interface StateListener
{
    public abstract void onStateChanged(boolean success);
}
