/*
 * Single-method callback that implementers use to react to a parameterless action through
 * onAction.
 */
package com.calbevel.doctor.adapter;

public interface ActionCallback {

    public void onAction();
}
