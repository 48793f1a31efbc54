/*
 * Appends one page of a patient's case records to the activity's list and tells its handler what
 * to do next. It sends 3 when more pages exist, 5 when there is nothing more to load, and 4 on any
 * other error.
 */
package com.calbevel.doctor.activity;

import com.calbevel.doctor.chat.AccountManager;
import com.calbevel.doctor.data.MedicalCaseRecord;
import com.calbevel.doctor.net.BaseRequest.BaseResponseListener;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponse;
import com.calbevel.doctor.net.data.GetMedicalCaseRecordListData;

class CaseRecordListResponseListener implements BaseResponseListener {

    final PersonalRecordCaseActivity activity;

    /**
     * <p>Constructor for CaseRecordListResponseListener.</p>
     *
     * @param activity a {@link PersonalRecordCaseActivity} object.
     */
    CaseRecordListResponseListener(final  PersonalRecordCaseActivity activity) {
        this.activity = activity;
    }

    /** {@inheritDoc} */
    @Override
    public void onResponse(BaseRequestData data, int errCode, String errMsg, BaseResponse response) {
        if (errCode == 0 && response != null && response.data != null) {
            if (((GetMedicalCaseRecordListData.MedicalCaseRecordListData) response.data).record_list != null
                    && ((GetMedicalCaseRecordListData.MedicalCaseRecordListData) response.data).record_list.length > 0) {
                // Any non-empty page stores record type 5 for the patient uid, given as a string,
                // in the account manager.
                AccountManager.getInstance().setRecordType("" + activity.toUid, 5);
                // successfully loaded
                for (int i = 0; i < ((GetMedicalCaseRecordListData.MedicalCaseRecordListData) response.data).record_list.length; i++) {

                    GetMedicalCaseRecordListData.MedicalCaseRecordListDataItem record = ((GetMedicalCaseRecordListData.MedicalCaseRecordListData) response.data).record_list[i];
                    // Null entries in the returned array are skipped, so the list may grow by
                    // fewer items than the array length.
                    if (record == null) {
                        continue;
                    }
                    activity.caseList.add(new MedicalCaseRecord(record));
                }
                // A non-zero hasnext means another page. The page index advances under the
                // activity's lock, for example from 0 to 1, before message 3 is sent.
                if (((GetMedicalCaseRecordListData.MedicalCaseRecordListData) response.data).hasnext != 0) {
                    // has more data
                    synchronized (activity) {
                        activity.caseQuery.page_index++;
                    }
                    activity.handler.sendEmptyMessage(3);
                } else {
                    // no more data
                    activity.handler.sendEmptyMessage(5);
                }
            } else {
                activity.handler.sendEmptyMessage(5);
            }
        } else if (errCode == 201) {
            activity.handler.sendEmptyMessage(5);
        } else {
            activity.handler.sendEmptyMessage(4);
        }
    }

}
