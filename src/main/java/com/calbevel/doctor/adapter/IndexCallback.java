/*
 * Callback that reports which index the user selected.
 */
package com.calbevel.doctor.adapter;

public interface IndexCallback {

    public void onIndexSelected(int index);
}
