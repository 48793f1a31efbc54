/*
 * Single-method callback that reports a click on the given view.
 */
package com.calbevel.widget;

import android.view.View;

public interface ViewClickCallback {
    public void onViewClick(View view);
}
