package com.calbevel.net.request;

/**
 * Submits the certificate photo and the avatar for certification. Sent with method 1; no result.
 */
public class SendAuthInfo extends BaseUploadRequest<SendAuthInfo.Query> {

    @Override
    public String path() {
        return "api/v1/account/sendAuthInfo";
    }

public static class Query {

    public String auth_url;
    public String head_url;
}
}
