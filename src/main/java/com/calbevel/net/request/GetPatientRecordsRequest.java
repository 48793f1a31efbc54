/*
 * Gives the patient list endpoint and its result class, with a query that holds only the page
 * index.
 */
package com.calbevel.net.request;

import com.calbevel.net.result.PatientRecordsResult;

/**
 * Pages of the doctor's patients, by page index.
 */
public class GetPatientRecordsRequest extends BaseGetRequest<GetPatientRecordsRequest.Query> {

    @Override
    public String path() {
        return "api/v1/medical/patientRecord";
    }

    @Override
    public Class getResultClass() {
        return PatientRecordsResult.class;
    }

public static class Query {

    /**
     * Defaults to 0 when the caller leaves it unset.
     */
    public int page_index;
}
}
