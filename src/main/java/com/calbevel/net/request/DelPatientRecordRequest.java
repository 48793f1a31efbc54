/*
 * Sends a POST, not a DELETE, with account and to_uid as JSON to delPatientRecord; no result data
 * expected.
 */
package com.calbevel.net.request;

public class DelPatientRecordRequest extends BaseUploadRequest<DelPatientRecordRequest.Query> {

    @Override
    public String path() {
        return "api/v1/medical/delPatientRecord";
    }

public static class Query {

    public String account;
    public String to_uid;
}
}
