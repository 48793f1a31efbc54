package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;

public class GetMedicalCaseRecordInfoData extends BaseRequestData{

    @Override
    public Class getResponseDataClass() {
        return GetMedicalCaseRecordInfoData$MedicalCaseRecordInfoData.class;
    }

    /**
     * A long here, while list entries give record_id as a String; convert it when chaining the
     * calls.
     */
    public long record_id;
}
