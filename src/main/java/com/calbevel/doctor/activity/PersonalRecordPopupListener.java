/*
 * Keeps the personal record tabs in step with a popup. Showing it switches to tab 1 and selects
 * the right side of the switcher. Hiding it returns to tab 0 and marks the patient's record as
 * read.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.widget.callback.ViewCallback;

class PersonalRecordPopupListener implements ViewCallback {

    final PersonalRecordActivity activity;

    PersonalRecordPopupListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(View view) {
        activity.switchTab(1);
        activity.tabSwitcher.selectRight();
    }

    @Override
    public void onHide(View view) {
        activity.switchTab(0);
        AccountManager.getInstance().markRecordRead(activity.patientUid);
    }
}
