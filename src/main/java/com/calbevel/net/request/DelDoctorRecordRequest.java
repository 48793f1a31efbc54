/*
 * DELETE to the doctorRecord path, with record_id and edit_time in the URL.
 */
package com.calbevel.net.request;

public class DelDoctorRecordRequest extends BaseDeleteRequest {

    @Override
    public String path() {
        return "api/v1/medical/doctorRecord";
    }

}
