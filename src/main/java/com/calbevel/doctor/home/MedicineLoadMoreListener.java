/*
 * Routes the reply to a next-page medicine request into the fragment's refresh callbacks. Errors
 * and appended rows therefore take the load-more path rather than the first-load path.
 */
package com.calbevel.doctor.home;

import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.MedicineRecordsResult;

class MedicineLoadMoreListener implements ResponseListener<MedicineRecordsResult> {

    final MedicineRecordListFragment fragment;

    MedicineLoadMoreListener(MedicineRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errno, String errmsg) {
        fragment.onRefreshError(errno, errmsg);
    }

    public void onSuccess(MedicineRecordsResult result) {
        fragment.onRefreshSuccess(result);
    }
}
