package com.calbevel.net.request;

/**
 * Sends a service price change built from UploadServicePriceRequest$Query.
 */
public class UploadServicePriceRequest extends BaseUploadRequest
{
    @Override
    public String path()
    {
        return "api/v1/doctor/updatePrice";
    }
}
