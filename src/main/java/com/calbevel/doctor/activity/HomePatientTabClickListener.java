/*
 * Toggles the home screen's patient title bar between two pairs of centre and right texts on each
 * click. It then asks the patient record list fragment to refresh its empty-state text.
 */
package com.calbevel.doctor.activity;

import android.view.View;

import com.calbevel.doctor.R;
import com.calbevel.doctor.home.PatientRecordListFragment;

class HomePatientTabClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomePatientTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // patientTitleAlt records which pair is showing, and it is flipped together with the
        // texts, so clicks alternate between the two pairs.
        if (activity.patientTitleAlt) {
            activity.patientTitleAlt = false;
            activity.titleBar.setCenterText(R.string.home_tab_patient);
            activity.titleBar.setRightText(R.string.patient_list_title_right_txt1);
        } else {
            activity.patientTitleAlt = true;
            activity.titleBar.setCenterText(R.string.home_tab_patient2);
            activity.titleBar.setRightText(R.string.patient_list_title_right_txt2);
        }

        // Slot 4 may still be null or not yet attached, so the fragment is only updated once it
        // exists and is added.
        if (activity.fragments[4] != null && activity.fragments[4].isAdded()) {
            ((PatientRecordListFragment) activity.fragments[4]).updateEmptyText();
        }
    }
}
