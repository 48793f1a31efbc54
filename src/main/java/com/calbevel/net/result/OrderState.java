/*
 * Holds an order's state code with a plain getter.
 */
package com.calbevel.net.result;

public class OrderState
{
    public int order_state;

    public int getOrderState()
    {
        return order_state;
    }
}
