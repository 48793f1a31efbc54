/*
 * Callback told whether some input is now valid, as a single flag.
 */
package com.calbevel.widget;

public interface OnValidChangedListener {
    void onValidChanged(boolean valid);
}
