/*
 * Handles next-page patient replies. On success it advances the fragment's page counter, lets
 * GroupInfoManager process the raw records, and appends the filtered copy through
 * onRefreshSuccess. Errors go to onRefreshError.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.PatientRecordsResult;

class PatientLoadMoreListener implements ResponseListener<PatientRecordsResult> {

    final PatientRecordListFragment fragment;

    PatientLoadMoreListener(PatientRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errno, String errmsg) {
        fragment.onRefreshError(errno, errmsg);
    }

    public void onSuccess(PatientRecordsResult result) {
        // Only a successful reply moves pageIndex on, so after a failure the next loadNextPage
        // asks for the same page again.
        fragment.pageIndex++;
        GroupInfoManager.getInstance().handlePatientRecords(result);
        fragment.onRefreshSuccess(fragment.filterResult(result));
    }
}
