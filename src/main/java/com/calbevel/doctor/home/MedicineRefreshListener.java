/*
 * Handles the first-page medicine reply. Errors and results go to the fragment's load callbacks,
 * not the refresh callbacks used for later pages.
 */
package com.calbevel.doctor.home;

import com.calbevel.doctor.activity.MedicineHistoryActivity;
import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.net.ResponseListener;
import com.calbevel.net.result.MedicineRecordsResult;

/**
 * Records type 3 for the host's patient before passing the result on. Recording only happens when the
 * host is MedicineHistoryActivity.
 */
class MedicineRefreshListener implements ResponseListener<MedicineRecordsResult> {

    final MedicineRecordListFragment fragment;

    MedicineRefreshListener(MedicineRecordListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(int errno, String errmsg) {
        fragment.onLoadError(errno, errmsg);
    }

    public void onSuccess(MedicineRecordsResult result) {
        if (fragment.getActivity() instanceof MedicineHistoryActivity) {
            AccountManager.getInstance().setRecordType(((MedicineHistoryActivity) fragment.getActivity()).getToUid(), 3);
        }
        // onLoadSuccess runs for any host, after the record type has been stored when the host
        // matches.
        fragment.onLoadSuccess(result);
    }
}
