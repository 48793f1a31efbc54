/*
 * On dismiss, closes the more menu unless the open-visit confirm set recordsLoaded, then clears
 * that flag so the next dismiss starts fresh.
 */
package com.calbevel.doctor.activity;

import android.content.DialogInterface;

class PersonalRecordVisitDismissListener implements DialogInterface.OnDismissListener {

    final PersonalRecordActivity activity;

    PersonalRecordVisitDismissListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.recordsLoaded) {
            activity.dismissMoreMenu();
        }
        activity.recordsLoaded = false;
    }
}
