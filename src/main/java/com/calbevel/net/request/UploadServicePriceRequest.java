/*
 * Describes the request that uploads a changed price for one service. Its Query turns numeric
 * inputs into strings.
 */
package com.calbevel.net.request;

/**
 * Sends a service price change built from UploadServicePriceRequest.Query.
 */
public class UploadServicePriceRequest extends BaseUploadRequest
{
    @Override
    public String path()
    {
        return "api/v1/doctor/updatePrice";
    }

public static class Query
{
    public Query(String serviceId, double price, int unit)
    {
        this.service_id = serviceId;
        // Exactly 0 leaves price null. Double.compare treats -0.0 as different from 0, so -0.0
        // becomes "-0.0". For example, 25.5 becomes "25.5".
        if (Double.compare(price, 0d) == 0)
        {
            this.price = null;
        }
        else
        {
            this.price = String.valueOf(price);
        }
        this.unit = String.valueOf(unit);
    }

    /**
     * Defaults to 1; currency stays null unless set.
     */
    public int amount = 1;
    public String currency;
    public final String price;
    public final String unit;
    public final String service_id;
}
}
