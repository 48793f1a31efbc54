/*
 * Request carrying real_name, bank details, withdrawal_amount, passwd and to_uid; the nested
 * WithdrawalData response type holds payment_time with real_name, bank_name, bank_card and
 * withdrawl_amount.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class ConfirmWithdrawalData extends BaseRequestData {

    public String real_name; // 真实姓名
    public String bank_name; // 银行名称
    public String bank_id; // 银行代码
    public String bank_card; // 银行卡号
    /**
     * The amount is kept as a String, as is withdrawl_amount in the response.
     */
    public String withdrawal_amount; // 提现金额
    public String passwd;
    public long to_uid;

    @Override
    public Class getResponseDataClass() {
        return WithdrawalData.class;
    }

    public static class WithdrawalData extends BaseResponseData {
        public long payment_time;
        public String real_name;
        public String bank_name;
        public String bank_card;
        public String withdrawl_amount;
    }
}
