/*
 * Retries the case list's current request when tapped, and ignores taps made before any request
 * exists.
 */
package com.calbevel.doctor.activity;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final PersonalRecordCaseActivity activity;

    /**
     * <p>Constructor for RetryClickListener.</p>
     *
     * @param activity a {@link PersonalRecordCaseActivity} object.
     */
    RetryClickListener(final PersonalRecordCaseActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(View v) {
        if (activity.caseRequest != null) {
            activity.caseRequest.retry();
        }
    }

}
