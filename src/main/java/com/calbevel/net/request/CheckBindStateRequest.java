/*
 * POSTs openid, access_token and login_type to the isbind path via the raw BaseUploadRequest,
 * expecting a UserResult instead of Void.
 */
package com.calbevel.net.request;

import com.calbevel.net.result.UserResult;

public class CheckBindStateRequest extends BaseUploadRequest {

    @Override
    public String path() {
        return "api/v1/account/isbind";
    }

    @Override
    public Class getResultClass() {
        return UserResult.class;
    }

public static class Query {

    public String openid;
    public String access_token;
    public int login_type;
}
}
