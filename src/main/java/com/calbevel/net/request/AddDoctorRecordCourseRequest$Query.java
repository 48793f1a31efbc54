package com.calbevel.net.request;

public class AddDoctorRecordCourseRequest$Query {

    public String record_id;
    public String type;
    public long diagnosis_time;
    public String desp;
    public String urls;

}
