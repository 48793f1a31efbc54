package com.calbevel.net.request;

import com.calbevel.net.result.RecordResult;

/**
 * Method 1, so the errcode 201 success case for a GET on this path doesn't apply.
 */
public class AddDoctorRecordRequest extends BaseUploadRequest {

    @Override
    public String path() {
        return "api/v1/medical/doctorRecord";
    }

    @Override
    public Class getResultClass() {
        return RecordResult.class;
    }
}
