/*
 * Switches the home screen's selected tab from a view's show and hide callbacks: showing the view
 * selects tab 6, and hiding it selects tab 5.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.widget.callback.ViewCallback;

class HomeMessageTabSwitchListener implements ViewCallback {
    final HomeActivity activity;

    HomeMessageTabSwitchListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(View view) {
        activity.selectTab(6);
    }

    @Override
    public void onHide(View view) {
        activity.selectTab(5);
    }
}
