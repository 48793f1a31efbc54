/*
 * Gives the course endpoint, method 2 and the RecordResult reply class, with the fields below as
 * its query.
 */
package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;
import com.calbevel.net.result.RecordResult;

/**
 * Same path as AddDoctorRecordCourseRequest; method 2 tells them apart.
 */
public class UpdateDoctorRecordCourseRequest extends BaseRequest2<UpdateDoctorRecordCourseRequest.Query> {

    @Override
    public String path() {
        return "api/v1/medical/doctorRecordCourse";
    }

    @Override
    public int method() {
        return 2;
    }

    @Override
    public Class getResultClass() {
        // RecordResult has record_id and course_id fields.
        return RecordResult.class;
    }

public static class Query {

    public String record_id;
    public String course_id;
    public String type;
    public long diagnosis_time;
    public String desp;
    public String urls;

}
}
