/*
 * Sends the results of a diet-history next-page request to the fragment's refresh handlers,
 * casting the untyped success payload to DietRecordsResult first.
 */
package com.calbevel.doctor.home;

import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.DietRecordsResult;

class DietHistoryLoadMoreCallback implements ResponseListener {
    final DietHistoryFragment fragment;

    DietHistoryLoadMoreCallback(DietHistoryFragment self) {
        this.fragment = self;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        this.fragment.onRefreshError(errCode, errMsg);
    }
    public void onSuccess(DietRecordsResult data) {
        this.fragment.onRefreshSuccess(data);
    }
    @Override
    public void onSuccess(Object aData) {
        // A payload of any other type throws ClassCastException here.
        this.onSuccess((DietRecordsResult)aData);
    }
}
