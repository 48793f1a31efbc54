/*
 * Request naming one record_id, passed to the constructor; its declared response type is plain
 * BaseResponseData with no added fields.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class DelMedicalCaseRecordData extends BaseRequestData {

    public String record_id;

    public DelMedicalCaseRecordData(String record_id) {
        this.record_id = record_id;
    }

    @Override
    public Class getResponseDataClass() {
        return BaseResponseData.class;
    }
}
