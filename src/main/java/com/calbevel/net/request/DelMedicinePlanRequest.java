/*
 * DELETE to the medicinesolution path, with record_id and edit_time in the URL.
 */
package com.calbevel.net.request;

public class DelMedicinePlanRequest extends BaseDeleteRequest {

    @Override
    public String path() {
        return "api/v1/medical/medicinesolution";
    }
}
