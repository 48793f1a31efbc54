package com.calbevel.net.request;

public class Get3rdLoginAuthRequest$Query {

    public String appsecret = "YOUR_APP_SECRET";
}
