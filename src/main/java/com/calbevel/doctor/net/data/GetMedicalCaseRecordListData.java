package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

public class GetMedicalCaseRecordListData extends BaseRequestData {
    public long to_uid;
    /**
     * Pages by index, not by the flag, time and id cursor of the other list requests.
     */
    public int page_index;

    @Override
    public Class getResponseDataClass() {
        return GetMedicalCaseRecordListData$MedicalCaseRecordListData.class;
    }
}
