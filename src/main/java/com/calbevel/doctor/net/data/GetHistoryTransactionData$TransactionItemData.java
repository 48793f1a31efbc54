package com.calbevel.doctor.net.data;

    public class GetHistoryTransactionData$TransactionItemData {
        public String order_id;
        public String service_name;
        /**
         * A double, so sums carry binary rounding; round before showing money.
         */
        public double order_price;
        public long order_start_time;
        public int income_state;
        public String patient_real_name;
        public String patient_nick_name;
    }
