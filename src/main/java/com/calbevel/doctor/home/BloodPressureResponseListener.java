/*
 * Relays a blood pressure records request's outcome to the owning fragment. Errors go to
 * onRefreshError, and successes are cast to BloodPressureRecordsResult and handed to
 * onRefreshSuccess.
 */
package com.calbevel.doctor.home;

import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.BloodPressureRecordsResult;

class BloodPressureResponseListener implements ResponseListener {
    final BloodPressureRecordFragment fragment;

    BloodPressureResponseListener(BloodPressureRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int error, String errorMsg) {
        fragment.onRefreshError(error, errorMsg);
    }

    public void onRecordsLoaded(BloodPressureRecordsResult result) {
        fragment.onRefreshSuccess(result);
    }

    @Override
    public void onSuccess(Object result) {
        // A result of any other type throws ClassCastException here.
        onRecordsLoaded((BloodPressureRecordsResult) result);
    }
}
