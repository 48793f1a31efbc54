/*
 * Looks up one red packet by red_id and pairs the request with HongBaoData. The response reports
 * the caller's state and prize, the packet and winner counts, and a winner_list of HongBaoWinner
 * entries.
 */
package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseRequestData;
import com.calbevel.doctor.net.BaseResponseData;

public class GetHongbaoData extends BaseRequestData {
    public String red_id;

    @Override
    public Class getResponseDataClass() {
        return GetHongbaoData.HongBaoData.class;
    }

public static class HongBaoData extends BaseResponseData {
        public String red_id;
        public int red_type;//1：个人抢红包； 2：医生群红包
        /**
         * Reuses the coupon item type, so the prize carries a coupon's code, value and validity
         * times.
         */
        public GetCouponsData.CouponsItemData my_prize;
        public GetHongbaoData.HongBaoWinner[] winner_list;
        public int my_state;
        public int red_num;
        public int winner_num;
    }

public static class HongBaoWinner {
        public String uid;
        public String real_name;
        public String nick_name;
        public String head;
        public String prize;
        public long time;
    }
}
