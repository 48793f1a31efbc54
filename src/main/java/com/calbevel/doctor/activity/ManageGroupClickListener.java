/*
 * Calls the group screen's loading-view setup again on each click of the bound view.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class ManageGroupClickListener implements View.OnClickListener {
    final ManageGroupActivity activity;

    ManageGroupClickListener(ManageGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.initLoadingView();
    }
}
