package com.calbevel.doctor.net.data;

/**
 * One item of recommend_list; its id is a String, not a number.
 */
public class GetDiscoveryData$RecommendGroup {
        public String id;
        public int type;
        public String name;
        public int member_num;
    }
