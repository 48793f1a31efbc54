package com.calbevel.net.request;

import com.calbevel.net.BaseRequest2;

/**
 * Same path as AddDoctorRecordRequest; method 2 tells them apart. The record is picked by
 * record_id instead of to_uid.
 */
public class UpdateDoctorRecordRequest extends BaseRequest2<UpdateDoctorRecordRequest.Query> {

    @Override
    public String path() {
        return "api/v1/medical/doctorRecord";
    }

    @Override
    public int method() {
        return 2;
    }

    @Override
    public Class getResultClass() {
        return Void.class;
    }

public static class Query {

    public String record_id;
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
