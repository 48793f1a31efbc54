package com.calbevel.net.request;

public class AddDoctorRecordRequest$Query {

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
