package com.calbevel.doctor.net.data;

public class GetHongbaoData$HongBaoWinner {
        public String uid;
        public String real_name;
        public String nick_name;
        public String head;
        /**
         * prize is a String, not a coupon object like my_prize.
         */
        public String prize;
        public long time;
    }
