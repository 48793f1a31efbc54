/*
 * Click listener that closes the current screen by finishing the Activity held as its context.
 */
package com.calbevel.widget;

import android.app.Activity;
import android.content.Context;
import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

    /**
     * Must be an Activity, since onClick casts it and fails with ClassCastException otherwise.
     */
    final Context context;

    final CommonBackTitle titleBar;

    BackButtonClickListener(CommonBackTitle titleBar, Context context) {
        this.titleBar = titleBar;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        ((Activity) this.context).finish();
    }
}
