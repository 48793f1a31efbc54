package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

    /**
     * Reply to GetHistoryTransactionData, holding one page of order_list.
     */
    public class GetHistoryTransactionData$HistoryTransactionData extends BaseResponseData {
        public int total_num;
        public int hasnext;
        public GetHistoryTransactionData$TransactionItemData order_list[];
    }
