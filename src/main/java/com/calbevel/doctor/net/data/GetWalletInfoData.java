/*
 * Request keyed by a numeric to_uid. Its reply, WalletInfoData, gives patient and service counts
 * as ints and total_income and wallet_balance as Strings.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetWalletInfoData extends BaseRequestData {

	public long to_uid;

	public GetWalletInfoData() {
	}

	@Override
	public Class getResponseDataClass() {
		return WalletInfoData.class;
	}
	
	public static class WalletInfoData extends BaseResponseData {
		public int patient_num;
		public int service_num;
		public String total_income;
		public String wallet_balance;
	}
}
