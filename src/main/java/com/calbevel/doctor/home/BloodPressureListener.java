/*
 * Relays the outcome of a blood pressure records request to BloodPressureRecordFragment. Errors
 * pass straight to onLoadError. A success is cast to BloodPressureRecordsResult and goes to
 * onLoadSuccess, after record type 1 is stored for the viewed user when the host is
 * BloodPressureHistoryActivity.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.activity.BloodPressureHistoryActivity;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.BloodPressureRecordsResult;

class BloodPressureListener implements ResponseListener {
    final BloodPressureRecordFragment owner;
    BloodPressureListener(BloodPressureRecordFragment owner_) {
        owner = owner_;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        owner.onLoadError(errCode, errMsg);
    }

    /**
     * Public, so a typed result can be passed in directly; onSuccess only casts and delegates
     * here.
     */
    public void handleRecords(BloodPressureRecordsResult data) {
        // When the fragment sits in BloodPressureHistoryActivity, record type 1 is stored for that
        // user before the records load.
        if (owner.getActivity() instanceof BloodPressureHistoryActivity) {
            AccountManager.getInstance().setRecordType(((BloodPressureHistoryActivity) owner.getActivity()).getToUid(), 1);
        }
        owner.onLoadSuccess(data);
    }
    @Override
    public void onSuccess(Object result) {
        handleRecords((BloodPressureRecordsResult) result);
    }
}
