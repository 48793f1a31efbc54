/*
 * POSTs Query as JSON to the doctorRecord path, expecting a RecordResult. A 201 errcode counts as
 * success only for GET on this path, so here it becomes an ApiError.
 */
package com.calbevel.net.request;

import com.calbevel.net.result.RecordResult;

public class AddDoctorRecordRequest extends BaseUploadRequest<AddDoctorRecordRequest.Query> {

    @Override
    public String path() {
        return "api/v1/medical/doctorRecord";
    }

    @Override
    public Class getResultClass() {
        return RecordResult.class;
    }

public static class Query {

    public String to_uid;
    public String real_name;
    public int sex;
    public int age;
    public String phone;
    public String case_id;
    public String desp;
    public long diagnosis_time;
    public String remark;
    public String diagnosis;
    public String urls;

}
}
