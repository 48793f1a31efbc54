/*
 * Handles the first-page patient reply. On success it advances pageIndex, lets GroupInfoManager
 * process the raw records and resets unread, read and refreshing state in AccountManager. It then
 * hands the filtered copy to onLoadSuccess; errors go to onLoadError.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.chat.GroupInfoManager;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.PatientRecordsResult;

class PatientRefreshListener implements ResponseListener<PatientRecordsResult> {

    final PatientRecordListFragment fragment;

    PatientRefreshListener(PatientRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errno, String errmsg) {
        fragment.onLoadError(errno, errmsg);
    }

    public void onSuccess(PatientRecordsResult result) {
        fragment.pageIndex++;
        GroupInfoManager.getInstance().handlePatientRecords(result);
        AccountManager.getInstance().clearUnreadDoctorRecord();
        AccountManager.getInstance().markRecordsRead();
        AccountManager.getInstance().setRefreshing(false);
        fragment.onLoadSuccess(fragment.filterResult(result));
    }
}
