/*
 * Sends the results of the first-page diet-history request to the fragment's load handlers; on
 * success it may first update AccountManager's record type for the host's uid.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.activity.DietHistoryActivity;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.DietRecordsResult;

class DietHistoryRefreshCallback implements ResponseListener {
    final DietHistoryFragment fragment;

    DietHistoryRefreshCallback(DietHistoryFragment self) {
        this.fragment = self;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        this.fragment.onLoadError(errCode, errMsg);
    }
    /**
     * This is not an override; in the shown code it is reached only through onSuccess(Object).
     */
    public void onSuccess(DietRecordsResult data) {
        // When the host is DietHistoryActivity, the record
        // type for that uid is set to 2 before the list updates.
        if (this.fragment.getActivity() instanceof DietHistoryActivity) {
            AccountManager.getInstance().setRecordType(((DietHistoryActivity) this.fragment.getActivity()).getToUid(), 2);
        }
        this.fragment.onLoadSuccess(data);
    }
    @Override
    public void onSuccess(Object aData) {
        // The cast throws ClassCastException if the response is not a DietRecordsResult.
        this.onSuccess((DietRecordsResult)aData);
    }
}
