package com.calbevel.widget;

/**
 * Switch listener; SwitchButton reports it as an OnStateChangedCallback.
 */
public interface OnSwitchChangedListener extends OnStateChangedCallback {
}
