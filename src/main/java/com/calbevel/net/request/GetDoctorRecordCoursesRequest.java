package com.calbevel.net.request;

import com.calbevel.net.result.DoctorRecordCoursesResult;

/**
 * Same path as AddDoctorRecordCourseRequest; method 0 tells them apart. The record is given in
 * BaseGetRequest.Query.record_id.
 */
public class GetDoctorRecordCoursesRequest extends BaseGetRequest<BaseGetRequest.Query> {

    @Override
    public String path() {
        return "api/v1/medical/doctorRecordCourse";
    }

    @Override
    public Class getResultClass() {
        return DoctorRecordCoursesResult.class;
    }
}
