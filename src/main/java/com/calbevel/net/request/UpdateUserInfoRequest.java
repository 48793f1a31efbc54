package com.calbevel.net.request;

/**
 * Updates profile fields. Only the fields filled in on UpdateUserInfoRequest$Query are sent.
 */
public class UpdateUserInfoRequest extends BaseUploadRequest
{
    @Override
    public String path()
    {
        return "api/v1/account/updateUserInfo";
    }
}
