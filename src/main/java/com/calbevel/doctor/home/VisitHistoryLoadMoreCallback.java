/*
 * Sends the results of a visit-history next-page request to the fragment's refresh handlers,
 * casting the untyped success payload to VisitHistoryListResult first.
 */
package com.calbevel.doctor.home;

import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.VisitHistoryListResult;

class VisitHistoryLoadMoreCallback implements ResponseListener {
    final VisitHistoryFragment fragment;

    VisitHistoryLoadMoreCallback(VisitHistoryFragment self) {
        this.fragment = self;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        this.fragment.onRefreshError(errCode, errMsg);
    }
    public void onSuccess(VisitHistoryListResult data) {
        this.fragment.onRefreshSuccess(data);
    }
    @Override
    public void onSuccess(Object aData) {
        // A payload of any other type throws ClassCastException here.
        this.onSuccess((VisitHistoryListResult)aData);
    }
}
