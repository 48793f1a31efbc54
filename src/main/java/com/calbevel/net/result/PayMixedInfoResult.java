package com.calbevel.net.result;

/**
 * Payment options and amounts for one service.
 */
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

	public PayMixedInfoResult$Payment[] pay_channel;
	public PayMixedInfoResult$ContinuePayInfo continue_pay_info;

	public boolean isContinuePay() {
		// A pending payment counts only when continue_pay_info and its cash_channel are both
		// present.
		return continue_pay_info != null && continue_pay_info.cash_channel != null;
	}
}
