/*
 * Request for a page of trade records paged by page_flag, a String page_id and page_time. Each
 * TradeHistoryItem also offers getters that turn its raw fields into display text.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.common.util.DateUtils;
import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetTradeHistoryData extends BaseRequestData {

	public int page_flag;
	public String page_id;
	public long page_time;

	public GetTradeHistoryData() {
	}

	@Override
	public Class getResponseDataClass() {
		return TradeHistoryData.class;
	}

	public static class TradeHistoryData extends BaseResponseData {
		public int total_num;
		public int hasnext;
		public TradeHistoryItem[] trade_list;
	}

	public static class TradeHistoryItem {
		public String trade_id;
		public String order_id;
		public int trade_type;
		public int trade_time;// time
		public String trade_amount;
		public String comment; // 备注


		public String getName() {
			// Only trade_type 1 gets a label, "退款"; every other type, including 0, yields an empty
			// string.
			return trade_type == 1 ? "退款" : "";
		}

		/**
		 * Returns trade_amount as it is, a String, so an unset amount comes back null.
		 */
		public String getAmount() {
			return trade_amount;
		}

		public String getTime() {
			// trade_time is an int, passed through DateUtils.toDate and then formatted with the
			// pattern "yyyy年MM月dd日 HH:mm".
			return DateUtils.format(DateUtils.toDate(trade_time), "yyyy年MM月dd日 HH:mm");
		}
	}


}
