/*
 * Holds the charge info returned for paying an order.
 */
package com.calbevel.net.result;

public class PayOrderResult
{
    public String charge_info;

    public String getChargeInfo()
    {
        return charge_info;
    }
}
