/*
 * Gives the medicine list endpoint and its result class, with the shared BaseGetRequest.Query as
 * its query.
 */
package com.calbevel.net.request;

import com.calbevel.net.result.MedicineRecordsResult;

/**
 * Same path as AddMedicineRecordRequest; method 0 tells them apart.
 */
public class GetMedicineRecordsRequest extends BaseGetRequest<BaseGetRequest.Query> {

    @Override
    public String path() {
        return "api/v1/medical/medicine";
    }

    @Override
    public Class getResultClass() {
        return MedicineRecordsResult.class;
    }
}
