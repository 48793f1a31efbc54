/*
 * Requests one medical case record by its numeric record_id and pairs the request with
 * MedicalCaseRecordInfoData. The response returns the record type, visiting time, hospital and a
 * list of record URLs.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetMedicalCaseRecordInfoData extends BaseRequestData{

    @Override
    public Class getResponseDataClass() {
        return GetMedicalCaseRecordInfoData.MedicalCaseRecordInfoData.class;
    }

    public long record_id;

public static class MedicalCaseRecordInfoData extends BaseResponseData {
        public int record_type;
        public long visiting_time;
        public String hospital;
        public String[] record_url_list;
    }
}
