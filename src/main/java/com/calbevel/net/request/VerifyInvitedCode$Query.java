package com.calbevel.net.request;

/**
 * Holds the code to check, sent as verify_code.
 */
public class VerifyInvitedCode$Query
{
    public String verify_code;
}
