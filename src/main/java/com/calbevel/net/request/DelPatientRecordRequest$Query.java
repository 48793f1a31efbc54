package com.calbevel.net.request;

public class DelPatientRecordRequest$Query {

    public String account;
    public String to_uid;
}
