package com.calbevel.net.request;

public class CheckBindStateRequest$Query {

    public String openid;
    public String access_token;
    public int login_type;
}
