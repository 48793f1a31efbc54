package com.calbevel.net.request;

import com.calbevel.net.result.DoctorRecordResult;

/**
 * Same path as AddDoctorRecordRequest; method 0 tells them apart. A reply of errcode 201 also
 * counts as success for it.
 */
public class GetDoctorRecordRequest extends BaseGetRequest<GetDoctorRecordRequest.Query> {

    @Override
    public String path() {
        return "api/v1/medical/doctorRecord";
    }

    @Override
    public Class getResultClass() {
        return DoctorRecordResult.class;
    }

public static class Query {

    public String uid;
    public String to_uid;
    public String account;
}
}
