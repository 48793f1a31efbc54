/*
 * Single-method callback that receives the view that was tapped.
 */
package com.calbevel.widget;

import android.view.View;

public interface ViewTapCallback {
    public void onViewTap(View view);
}
