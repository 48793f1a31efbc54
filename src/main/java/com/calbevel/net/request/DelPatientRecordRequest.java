package com.calbevel.net.request;

/**
 * Despite its name it uses method 1, so fields go in a JSON body, not the URL.
 */
public class DelPatientRecordRequest extends BaseUploadRequest {

    @Override
    public String path() {
        return "api/v1/medical/delPatientRecord";
    }
}
