/*
 * Holds the id of a newly created order.
 */
package com.calbevel.net.result;

public class OrderResult
{
    public String order_id;
}
