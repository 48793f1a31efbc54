package com.calbevel.doctor.net.data;

import com.calbevel.doctor.net.BaseResponseData;

public class GetHongbaoData$HongBaoData extends BaseResponseData {
        public String red_id;
        public int red_type;//1：个人抢红包； 2：医生群红包
        /**
         * Reuses the coupon item class, so a prize carries the coupon fields.
         */
        public GetCouponsData$CouponsItemData my_prize;
        public GetHongbaoData$HongBaoWinner[] winner_list;
        public int my_state;
        public int red_num;
        public int winner_num;
    }
