/*
 * Holds what a payment screen needs: service and price, coupon and balance limits, the available
 * pay channels, and any unfinished payment to resume.
 */
package com.calbevel.net.result;

import com.calbevel.doctor.net.data.GetCouponsData;

public class PayMixedInfoResult {

	public String service_id;
	public String service_title;
	public double price;
	public String pay_info_changed_tag;
	public String doctor_uid;
	public String real_name;
	public double coupon_max;
	public int coupon_number;
	public double balance;
	public int duration_value;
	public int duration_unit;

	public PayMixedInfoResult.Payment[] pay_channel;
	public PayMixedInfoResult.ContinuePayInfo continue_pay_info;

	/**
	 * Only the presence of a cash channel matters. An empty string still counts as continuing,
	 * while a null info object or null channel does not.
	 */
	public boolean isContinuePay() {
		return continue_pay_info != null && continue_pay_info.cash_channel != null;
	}

/**
 * The split of an unfinished payment across coupons, wallet and cash, with its charge info and the
 * coupons applied.
 */
public static class ContinuePayInfo
{
    public String continue_pay_tag;
    public String charge_info;
    public double coupon_amount;
    public double wallet_amount;
    public double cash_amount;
    public String cash_channel;
    public GetCouponsData.CouponsItemData[] coupon_list;
}

public static class Payment
{
    public String channel;
    public String icon;
    public String name;
    public int type;
    public String note;
}
}
