package com.calbevel.net.result;

/**
 * One payment channel offered for display and selection.
 */
public class PayMixedInfoResult$Payment
{
    public String channel;
    public String icon;
    public String name;
    public int type;
    public String note;
}
