/*
 * Click handler that retries the fragment's record request, reading fragment.recordRequest at each
 * click so it picks up a request created after the listener was attached.
 */
package com.calbevel.doctor.home;

import android.view.View;

class PersonalRecordRetryClickListener implements View.OnClickListener {
    final PersonalRecordFragment fragment;

    PersonalRecordRetryClickListener(PersonalRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Does nothing until requestMedicalRecord has created the request.
        if (fragment.recordRequest != null) {
            fragment.recordRequest.retry();
        }
    }
}
