/*
 * Maps a view's show and hide callbacks onto home tab selection: showing the view selects tab 3,
 * and hiding it selects tab 2.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.widget.callback.ViewCallback;

class HomeTabSwitchListener implements ViewCallback {
    final HomeActivity activity;

    HomeTabSwitchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(View view) {
        activity.selectTab(3);
    }

    @Override
    public void onHide(View view) {
        activity.selectTab(2);
    }
}
