package com.calbevel.net.request;

/**
 * Checks an invite code given in VerifyInvitedCode.Query.
 */
public class VerifyInvitedCode extends BaseUploadRequest
{
    @Override
    public String path()
    {
        return "api/v1/account/verifyInviteCode";
    }

/**
 * Holds the code to check, sent as verify_code.
 */
public static class Query
{
    public String verify_code;
}
}
