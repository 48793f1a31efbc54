/*
 * Gives the blood pressure list endpoint and its result class, with the shared
 * BaseGetRequest.Query as its query.
 */
package com.calbevel.net.request;

import com.calbevel.net.result.BloodPressureRecordsResult;

/**
 * Same path as AddBloodPressureRecordRequest; method 0 tells them apart.
 */
public class GetBloodPressureRecordsRequest extends BaseGetRequest<BaseGetRequest.Query> {

    @Override
    public String path() {
        return "api/v1/medical/bloodpressure";
    }

    @Override
    public Class getResultClass() {
        return BloodPressureRecordsResult.class;
    }
}
