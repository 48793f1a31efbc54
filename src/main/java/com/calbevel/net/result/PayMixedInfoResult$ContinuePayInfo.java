package com.calbevel.net.result;

/**
 * Split of a pending payment into coupon, wallet and cash parts.
 */
public class PayMixedInfoResult$ContinuePayInfo
{
    public String continue_pay_tag;
    public String charge_info;
    public double coupon_amount;
    public double wallet_amount;
    public double cash_amount;
    public String cash_channel;
    public CouponPackagesResult$Coupon[] coupon_list;
}
