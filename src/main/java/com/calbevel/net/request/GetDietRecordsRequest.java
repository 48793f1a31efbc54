package com.calbevel.net.request;

import com.calbevel.net.result.DietRecordsResult;

/**
 * Same path as AddDietRecordRequest; method 0 tells them apart.
 */
public class GetDietRecordsRequest extends BaseGetRequest<BaseGetRequest.Query> {

    @Override
    public String path() {
        return "api/v1/medical/diet";
    }

    @Override
    public Class getResultClass() {
        return DietRecordsResult.class;
    }
}
