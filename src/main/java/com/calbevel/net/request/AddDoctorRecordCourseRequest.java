/*
 * POSTs Query as JSON to the doctorRecordCourse path through BaseUploadRequest, overriding its
 * Void result with RecordResult; every Query field is optional and mutable.
 */
package com.calbevel.net.request;

import com.calbevel.net.result.RecordResult;

public class AddDoctorRecordCourseRequest extends BaseUploadRequest<AddDoctorRecordCourseRequest.Query> {

    @Override
    public String path() {
        return "api/v1/medical/doctorRecordCourse";
    }

    @Override
    public Class getResultClass() {
        return RecordResult.class;
    }

public static class Query {

    public String record_id;
    public String type;
    public long diagnosis_time;
    public String desp;
    public String urls;

}
}
