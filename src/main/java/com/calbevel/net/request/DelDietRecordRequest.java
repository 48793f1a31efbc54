/*
 * DELETE to the diet path, with record_id and edit_time in the URL.
 */
package com.calbevel.net.request;

public class DelDietRecordRequest extends BaseDeleteRequest {

    @Override
    public String path() {
        return "api/v1/medical/diet";
    }
}
