/*
 * Requests a paged history of transactions and pairs it with HistoryTransactionData. Its
 * order_list holds one TransactionItemData per order, with the service, price, start time, income
 * state and patient names.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetHistoryTransactionData extends BaseRequestData {

    @Override
    public Class getResponseDataClass() {
        return GetHistoryTransactionData.HistoryTransactionData.class;
    }

    /**
     * to_uid is a long here, while several other requests send it as a String.
     */
    public long to_uid;
    public int page_flag;
    public long page_time;
    public String page_id;

    public static class HistoryTransactionData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetHistoryTransactionData.TransactionItemData order_list[];
    }

    public static class TransactionItemData {
        public String order_id;
        public String service_name;
        public double order_price;
        public long order_start_time;
        public int income_state;
        public String patient_real_name;
        public String patient_nick_name;
    }
}
