/*
 * DELETE to the bloodpressure path, with record_id and edit_time in the URL.
 */
package com.calbevel.net.request;

public class DelBloodPressureRecordRequest extends BaseDeleteRequest {

    @Override
    public String path() {
        return "api/v1/medical/bloodpressure";
    }
}
