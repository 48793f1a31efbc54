/*
 * Request for a page of withdrawals for to_uid; the reply, WithdrawRecordData, holds total_num,
 * hasnext and withdrawal_list. Each WithdrawItemData has a long id and time, a String amount, bank
 * name and card, and an int state.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetWithdrawRecordData extends BaseRequestData {

	public String to_uid;
	public int page_flag;
	public long page_id;
	public long page_time;

	public GetWithdrawRecordData() {
	}

	@Override
	public Class getResponseDataClass() {
		return WithdrawRecordData.class;
	}

	public static class WithdrawRecordData extends BaseResponseData {
		public int total_num;
		public int hasnext;
		public WithdrawItemData[] withdrawal_list;
	}

	public static class WithdrawItemData {
		public long withdrawal_id;
		public String withdrawal_amount;
		public String bank_name;
		public long withdrawal_time;
		public int withdrawal_state;
		public String bank_card;
	}
}
