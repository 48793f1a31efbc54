/*
 * Single-method callback that reports a boolean state to a listener.
 */
package com.calbevel.widget;

public interface OnStateChangedCallback {
    void onStateChanged(boolean state);
}
