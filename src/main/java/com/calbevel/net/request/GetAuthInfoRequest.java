package com.calbevel.net.request;

import com.calbevel.net.result.AuthInfoResult;

/**
 * Reads the caller's certification state. No query fields; only the shared parameters are sent.
 */
public class GetAuthInfoRequest extends BaseGetRequest<Void> {

    @Override
    public String path() {
        return "api/v1/account/authInfo";
    }

    @Override
    public Class getResultClass() {
        return AuthInfoResult.class;
    }
}
