/*
 * Any click on the view this is attached to opens the visit settings of the personal record
 * screen.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class PersonalRecordClickListener implements View.OnClickListener {

    final PersonalRecordActivity activity;

    PersonalRecordClickListener(PersonalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showVisitSettings();
    }
}
