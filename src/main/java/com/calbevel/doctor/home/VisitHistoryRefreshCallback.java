/*
 * Sends the results of the first-page visit-history request to the fragment's load handlers,
 * casting the untyped success payload to VisitHistoryListResult.
 */
package com.calbevel.doctor.home;

import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.VisitHistoryListResult;

class VisitHistoryRefreshCallback implements ResponseListener {
    final VisitHistoryFragment fragment;

    VisitHistoryRefreshCallback(VisitHistoryFragment self) {
        this.fragment = self;
    }

    @Override
    public void onError(int errCode, String errMsg) {
        this.fragment.onLoadError(errCode, errMsg);
    }
    /**
     * This is not an override; in the shown code it is reached only through onSuccess(Object).
     */
    public void onSuccess(VisitHistoryListResult data) {
        this.fragment.onLoadSuccess(data);
    }
    @Override
    public void onSuccess(Object aData) {
        this.onSuccess((VisitHistoryListResult)aData);
    }
}
